// Stand-in for the Firebase Realtime Database's error, which needs Google's servers:
// the in-memory tree never fails.
package com.google.firebase.database;

/**
 * Carries no code or message, unlike Firebase's.
 */
public class DatabaseError {
}
