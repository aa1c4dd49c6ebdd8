/*
 * Fragment helpers that run code only in a given lifecycle state, show string-resource toasts and
 * toggle the host activity's action bar.
 */
package com.valvobex.view

import android.app.Activity
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun Fragment.alreadyAdded(block: () -> Unit) {
    if (!isAdded) return
    block()
}

fun Fragment.lifecycleResumed(resume: () -> Unit) {
    if (isAdded && isResumed) {
        resume()
    }
}

fun Fragment.showToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    // Uses the application context, so the toast does not hold a reference to the activity.
    Toast.makeText(requireActivity().applicationContext, resId, duration).show()
}

fun Fragment.showActionBar() {
    // AppCompatActivity is tested first because it is also an Activity; a null activity matches
    // neither branch and nothing happens.
    when (val activity = activity) {
        is AppCompatActivity -> activity.supportActionBar?.show()
        is Activity -> activity.actionBar?.show()
    }
}

fun Fragment.hideActionBar() {
    when (val activity = activity) {
        is AppCompatActivity -> activity.supportActionBar?.hide()
        is Activity -> activity.actionBar?.hide()
    }
}
