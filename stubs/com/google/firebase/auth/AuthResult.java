// Stand-in for Firebase Auth's result of a sign-up, which needs Google's servers.
package com.google.firebase.auth;

/**
 * An empty class in this stub, unlike Firebase, where AuthResult is an interface that gives the
 * user.
 */
public class AuthResult {
}
