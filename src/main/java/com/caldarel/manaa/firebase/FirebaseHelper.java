/*
 * Appends each record under its node with a fresh push key, so earlier records are never
 * overwritten.
 */
package com.caldarel.manaa.firebase;

import com.google.firebase.database.DatabaseReference;

// Saves the accounts under "Users" and the NICU records under "User"
public class FirebaseHelper {

    DatabaseReference db;

    public FirebaseHelper(DatabaseReference db) {
        this.db = db;
    }

    public boolean saveUser(SetAndGet user) {
        return save("Users", user);
    }

    public boolean savenicu(SettersGetters nicu) {
        return save("User", nicu);
    }

    private boolean save(String node, Object record) {
        try {
            // True means only that setValue returned without throwing; the outcome of the write is
            // not awaited.
            db.child(node).push().setValue(record);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
