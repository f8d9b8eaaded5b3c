// Stand-in for Firebase Auth, which no registry here serves and which needs Google's servers:
// a plain in-memory sign-in for this process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();
    private final Set<String> emails = new HashSet<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /**
     * This stub ignores the password and returns a finished task; Firebase checks the password and
     * answers later.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (!emails.add(email)) {
            return Tasks.forException(new IllegalStateException("The email address is already in use: " + email));
        }
        currentUser = new FirebaseUser();
        return Tasks.forResult(new AuthResult());
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
