/*
 * Drives the app's activities under Robolectric against the in-memory Firebase database and auth.
 * It covers launcher to sign-in, sign-up through a map tap and saving, field checks, offline
 * toasts, sign-in matching and the admin screen. The database tree, the auth's used emails and
 * NicuSignUp's static fields last for the whole process, so tests pick distinct emails or reset
 * what they read. Helpers type into fields, fake a map tap through a proxy delegate, check the
 * next started activity and read the newest record under a node.
 */
package com.caldarel.manaa.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzaj;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startOpensSignIn() {
        // setupActivity runs the activity through create, start and resume, so the click listener
        // is already set.
        Activity start = Robolectric.setupActivity(in.class);
        start.findViewById(R.id.start).performClick();
        assertNext(start, NicuSignin.class);
    }

    @Test
    public void signUpSavesTheNicuPickedOnTheMapAndSignsOut() throws Exception {
        NicuSignUp signUp = Robolectric.setupActivity(NicuSignUp.class);
        // The values fill uses (address Cairo, price 300, beds 5) are what the record check below
        // expects; no other test uses this email, so the auth accepts it.
        fill(signUp, "new@nicu-2.eg.com", "secret1");
        List<Object> mapCalls = tapMap(signUp, new LatLng(30.5, 31.25));
        assertEquals(30.5, NicuSignUp.x, 0);
        assertEquals(31.25, NicuSignUp.y, 0);
        // The last recorded argument is taken as the MarkerOptions passed to addMarker; its
        // longitude of 31.25 shows the marker sits at the tapped point.
        assertEquals(31.25, ((MarkerOptions) mapCalls.get(mapCalls.size() - 1)).getPosition().longitude, 0);

        signUp.findViewById(R.id.register).performClick();
        // Runs the main-looper work queued by the click, such as task listeners, before anything
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        SettersGetters nicu = last("User", SettersGetters.class);
        // Seven fields in one string; the doubles print as 30.5 and 31.25, the tapped point.
        assertEquals("new@nicu-2.eg.com secret1 Cairo 300 5 30.5 31.25", nicu.getNicuEmail() + " " + nicu.getnicuPass() + " "
                + nicu.getNicuAddress() + " " + nicu.getNicuPrice() + " " + nicu.getnicuCount() + " " + nicu.getNicuLat() + " " + nicu.getNicuLng());
        assertEquals("new@nicu-2.eg.com", last("Users", SetAndGet.class).getUserEmail());
        // Null here means the sign-up signed the new account out again.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNext(signUp, NicuSignin.class);
    }

    @Test
    public void signUpChecksEachFieldInTurn() {
        // x and y are static and may still hold an earlier test's tap; zeroing them makes the
        // location look unpicked.
        NicuSignUp.x = NicuSignUp.y = 0;
        NicuSignUp signUp = Robolectric.setupActivity(NicuSignUp.class);
        // Each click stops at the first bad field: the empty form flags the name, bad-email flags
        // the email, five characters flag the password, and with six characters only the location
        // toast is left.
        signUp.findViewById(R.id.register).performClick();
        assertNotNull(NicuSignUp.nicuName.getError());
        fill(signUp, "bad-email", "secret1");
        signUp.findViewById(R.id.register).performClick();
        assertNotNull(NicuSignUp.nicuEmail.getError());
        fill(signUp, "short@nicu.com", "12345");
        signUp.findViewById(R.id.register).performClick();
        assertNotNull(NicuSignUp.nicuPass.getError());
        fill(signUp, "short@nicu.com", "123456");
        signUp.findViewById(R.id.register).performClick();
        assertEquals("إختر المكان الصحيح لمركز الحضانة ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpWithAUsedEmailIsRefused() throws Exception {
        // Registers the email first; the process-wide auth then refuses any second account with
        // it, whatever the password.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("used@nicu.com", "secret1");
        NicuSignUp signUp = Robolectric.setupActivity(NicuSignUp.class);
        fill(signUp, "used@nicu.com", "secret2");
        tapMap(signUp, new LatLng(30, 31));
        signUp.findViewById(R.id.register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("لقد تم التسجيل بهذا البريد من قبل ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineGivesTheInternetToast() {
        NicuSignUp signUp = Robolectric.setupActivity(NicuSignUp.class);
        NicuSignin signIn = Robolectric.setupActivity(NicuSignin.class);
        // The test relies on both activities seeing this same no-network state; the two expected
        // toasts differ by one space, so each screen's own text is matched.
        shadowOf((ConnectivityManager) signIn.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        signUp.findViewById(R.id.register).performClick();
        assertEquals("تحقق من و جود الأنترنت ", ShadowToast.getTextOfLatestToast());
        signIn.findViewById(R.id.signin1).performClick();
        assertEquals("تحقق من وجود الأنترنت ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInOpensAdminOnlyForTheRightPair() {
        FirebaseHelper helper = new FirebaseHelper(FirebaseDatabase.getInstance().getReference());
        // A hundred empty records come first, so sign-in has to pass over many with null email and
        // password before it reaches the match.
        for (int i = 0; i < 100; i++) {
            helper.savenicu(new SettersGetters());
        }
        SettersGetters nicu = new SettersGetters();
        nicu.setNicuName("Nour");
        nicu.setNicuEmail("nour@nicu.com");
        nicu.setnicuPass("secret1");
        helper.savenicu(nicu);
        NicuSignin signIn = Robolectric.setupActivity(NicuSignin.class);
        type(signIn, R.id.tt1, "nour@nicu.com");
        type(signIn, R.id.tt2, "wrong");
        signIn.findViewById(R.id.signin1).performClick();
        assertEquals("تأكد من إدخال البريد الالكتروني او كلمة المرور بشكل صحيح", ShadowToast.getTextOfLatestToast());
        type(signIn, R.id.tt2, "secret1");
        signIn.findViewById(R.id.signin1).performClick();
        // The name extra on the returned intent shows that the matched record's details are handed
        // to Admin.
        assertEquals("Nour", assertNext(signIn, Admin.class).getStringExtra("name"));
    }

    @Test
    public void adminShowsTheNicuDetails() {
        Intent intent = new Intent().putExtra("name", "Nour").putExtra("address", "Cairo").putExtra("phone", "0100")
                .putExtra("price", "300").putExtra("count", "4").putExtra("user", "nour@nicu.com");
        Admin admin = Robolectric.buildActivity(Admin.class, intent).setup().get();
        assertEquals("Nour\nCairo\n0100\n300\n4\nnour@nicu.com\n", ((TextView) admin.findViewById(R.id.details)).getText().toString());
    }

    @Test
    public void registerLinkAndBackMoveBetweenScreens() {
        NicuSignin signIn = Robolectric.setupActivity(NicuSignin.class);
        signIn.findViewById(R.id.nicureg).performClick();
        assertNext(signIn, NicuSignUp.class);
        // Back is expected to start the launcher, seen as the next started intent, and not only to
        // finish.
        signIn.onBackPressed();
        assertNext(signIn, in.class);
        NicuSignUp signUp = Robolectric.setupActivity(NicuSignUp.class);
        signUp.onBackPressed();
        assertNext(signUp, NicuSignin.class);
    }

    private static Intent assertNext(Activity from, Class<?> to) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next one;
        // with none left, next is null and getComponent throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void fill(Activity signUp, String email, String pass) {
        type(signUp, R.id.NicuRegName, "Nour");
        type(signUp, R.id.NicuRegEmail, email);
        type(signUp, R.id.NicuRegpass, pass);
        type(signUp, R.id.NicuRegAddress, "Cairo");
        type(signUp, R.id.NicuRegPhone, "0100");
        type(signUp, R.id.NicuRegPrice, "300");
        type(signUp, R.id.NicuRegBed, "5");
    }

    // Hands the sign-up map a GoogleMap over a delegate that records each call's first argument, then taps it
    private static List<Object> tapMap(NicuSignUp signUp, LatLng point) throws Exception {
        // The test takes the first recorded argument as the click listener that onMapReady
        // registers, casts it to zzaj and calls it with the point.
        List<Object> calls = new ArrayList<>();
        // Every delegate call returns null; a call without arguments is recorded as null.
        IGoogleMapDelegate delegate = (IGoogleMapDelegate) Proxy.newProxyInstance(IGoogleMapDelegate.class.getClassLoader(),
                new Class<?>[]{IGoogleMapDelegate.class}, (proxy, method, args) -> {
                    calls.add(args == null ? null : args[0]);
                    return null;
                });
        ((MapsActivity_signup) signUp.getSupportFragmentManager().findFragmentById(R.id.signup_container))
                .onMapReady(new GoogleMap(delegate));
        ((zzaj) calls.get(0)).onMapClick(point);
        return calls;
    }

    private static <T> T last(String node, Class<T> type) {
        List<T> records = new ArrayList<>();
        // Adding the listener hands over the node's current children at once here, so records is
        // already full when the method returns.
        FirebaseDatabase.getInstance().getReference().child(node).addValueEventListener(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot child : snapshot.getChildren()) {
                    // Children arrive in push-key order, oldest first, and each is put at index 0,
                    // so the newest ends up first: keys ending 0 and 1 give the second record,
                    // then the first.
                    records.add(0, child.getValue(type));
                }
            }
            public void onCancelled(DatabaseError error) { }
        });
        // With no record under the node, get(0) throws IndexOutOfBoundsException.
        return records.get(0);
    }
}
