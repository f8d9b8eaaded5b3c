/*
 * NICU bean of seven strings and two doubles for the map position, written through its getters and
 * rebuilt through its setters.
 */
package com.caldarel.manaa.firebase;

// A NICU's record, saved under the database node "User"
public class SettersGetters {

    private String nicuName, nicuEmail, nicuPass, nicuAddress, nicuPhone, nicuPrice, nicuCount;
    /**
     * Doubles start at 0.0, so a record saved without a location reads back as 0.0, 0.0.
     */
    private double nicuLat, nicuLng;

    /**
     * Rebuilding a record first calls this public no-argument constructor and then the setters.
     */
    public SettersGetters() {
    }

    public String getNicuName() { return nicuName; }
    public void setNicuName(String nicuName) { this.nicuName = nicuName; }

    public String getNicuEmail() { return nicuEmail; }
    public void setNicuEmail(String nicuEmail) { this.nicuEmail = nicuEmail; }

    /**
     * The letter after get and set is lower case here, yet the property is still nicuPass; getter
     * and setter must keep one spelling to pair up.
     */
    public String getnicuPass() { return nicuPass; }
    public void setnicuPass(String nicuPass) { this.nicuPass = nicuPass; }

    public String getNicuAddress() { return nicuAddress; }
    public void setNicuAddress(String nicuAddress) { this.nicuAddress = nicuAddress; }

    public String getNicuPhone() { return nicuPhone; }
    public void setNicuPhone(String nicuPhone) { this.nicuPhone = nicuPhone; }

    public String getNicuPrice() { return nicuPrice; }
    public void setNicuPrice(String nicuPrice) { this.nicuPrice = nicuPrice; }

    public String getnicuCount() { return nicuCount; }
    public void setnicuCount(String nicuCount) { this.nicuCount = nicuCount; }

    public double getNicuLat() { return nicuLat; }
    public void setNicuLat(double nicuLat) { this.nicuLat = nicuLat; }

    public double getNicuLng() { return nicuLng; }
    public void setNicuLng(double nicuLng) { this.nicuLng = nicuLng; }
}
