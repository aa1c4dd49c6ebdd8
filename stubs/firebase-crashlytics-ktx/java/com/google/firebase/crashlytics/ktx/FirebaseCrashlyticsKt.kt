// Stand-in for the `Firebase.crashlytics` extension of firebase-crashlytics-ktx, which no served artifact holds:
// it returns the served FirebaseCrashlytics instance.
@file:JvmName("FirebaseCrashlyticsKt")

package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

/**
 * The default FirebaseCrashlytics instance, as `FirebaseCrashlytics.getInstance()` gives it.
 */
val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
