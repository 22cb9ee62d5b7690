// Stand-in for the Firebase Kotlin entry object: a receiver for the ktx extensions
// (Firebase.analytics, ...).
package com.google.firebase.ktx

object Firebase
