// Stand-in for Firebase Auth's signed-in user, which needs Google's servers: no mail is sent.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    public Task<Void> sendEmailVerification() {
        return Tasks.forResult(null);
    }
}
