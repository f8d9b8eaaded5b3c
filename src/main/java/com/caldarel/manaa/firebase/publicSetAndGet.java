/*
 * Keeps a picked point, with latitude in x and longitude in y, as the sign-up map sets them; both
 * stay 0.0 until set.
 */
package com.caldarel.manaa.firebase;

// The location picked on the sign-up map for the new NICU
public class publicSetAndGet {

    private double x_of_newnicu, y_of_newnicu;

    public double getx_of_newnicu() { return x_of_newnicu; }
    public void setx_of_newnicu(double x) { x_of_newnicu = x; }

    public double gety_of_newnicu() { return y_of_newnicu; }
    public void sety_of_newnicu(double y) { y_of_newnicu = y; }
}
