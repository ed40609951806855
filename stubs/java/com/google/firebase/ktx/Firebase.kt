// Stand-in for Firebase's KTX entry point com.google.firebase.ktx.Firebase (firebase-common-ktx):
// the receiver of Firebase.firestore and Firebase.remoteConfig.
package com.google.firebase.ktx

object Firebase
