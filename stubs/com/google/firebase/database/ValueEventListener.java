// Stand-in for the Firebase Realtime Database's listener, which needs Google's servers.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
