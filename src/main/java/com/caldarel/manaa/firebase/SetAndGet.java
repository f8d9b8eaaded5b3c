/*
 * Account bean of four strings, each with a getter and setter pair; the database code writes it
 * through the getters and rebuilds it through the setters, so both halves must exist.
 */
package com.caldarel.manaa.firebase;

// An account, saved under the database node "Users"
public class SetAndGet {

    private String userName, userEmail, userPass, userPhone;

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }

    public String getUserEmail() { return userEmail; }
    public void setUserEmail(String userEmail) { this.userEmail = userEmail; }

    public String getUserPass() { return userPass; }
    public void setUserPass(String userPass) { this.userPass = userPass; }

    public String getUserPhone() { return userPhone; }
    public void setUserPhone(String userPhone) { this.userPhone = userPhone; }
}
