/*
 * Times each view creation during layout inflation and logs the slow ones with the activity's
 * name, while the views themselves still come from the AppCompat delegate.
 */
package com.valvobex.wallpaper.performance

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AppCompatActivity

/**
 * Inflater factory that hands every view to the activity's AppCompat delegate, so AppCompat
 * widgets still replace the plain ones, and logs any view that took longer than a frame to make.
 */
class PerfCreateViewFactory(private val activity: AppCompatActivity) : LayoutInflater.Factory2 {

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        val start = System.nanoTime()
        val view = activity.delegate.createView(parent, name, context, attrs)
        // Integer division drops the fraction, so 16.9 ms counts as 16 and is not logged.
        val millis = (System.nanoTime() - start) / 1_000_000
        // Only values strictly above the limit are logged, so 17 ms is the first one reported.
        if (millis > SLOW_MILLIS) {
            android.util.Log.d(TAG, "$name took $millis ms in ${activity.javaClass.simpleName}")
        }
        // A null is passed back as is, and LayoutInflater then creates the view itself, outside
        // this timing.
        return view
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
        onCreateView(null, name, context, attrs)

    companion object {
        private const val TAG = "PerfCreateView"
        private const val SLOW_MILLIS = 16
    }
}
