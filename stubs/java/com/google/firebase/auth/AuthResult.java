// Stand-in for Firebase Auth's AuthResult (com.google.firebase:firebase-auth, not served): the
// result of a sign-in; the app reads only whether the sign-in task succeeded.
package com.google.firebase.auth;

public interface AuthResult {
}
