/*
 * Hosts a MapView built in code and passes the fragment's lifecycle on to it. Once the map is
 * ready, each tap stores the point in NicuSignUp's static state, calls NicuSignUp.print and moves
 * the single marker there.
 */
package com.caldarel.manaa.firebase;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

// The map inside the sign-up screen: a tap picks the new NICU's location
public class MapsActivity_signup extends Fragment implements OnMapReadyCallback {

    /**
     * Set in onCreateView; the lifecycle methods below assume it already exists.
     */
    MapView mapView;

    public static MapsActivity_signup newMapsActivity() {
        return new MapsActivity_signup();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(getActivity());
        // onCreate with the saved state must come before getMapAsync, which later calls onMapReady
        // with the loaded map.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        return mapView;
    }

    @Override
    public void onMapReady(final GoogleMap map) {
        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                // Latitude goes to x and longitude to y, so a tap at (30.5, 31.25) stores x 30.5
                // and y 31.25.
                NicuSignUp.s.setx_of_newnicu(point.latitude);
                NicuSignUp.s.sety_of_newnicu(point.longitude);
                NicuSignUp.print();
                // Clearing first leaves just one marker on the map, the latest pick.
                map.clear();
                map.addMarker(new MarkerOptions().position(point));
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // On the way down the MapView is paused, stopped and destroyed before super, the reverse
        // of the order on the way up.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        super.onDestroyView();
    }
}
