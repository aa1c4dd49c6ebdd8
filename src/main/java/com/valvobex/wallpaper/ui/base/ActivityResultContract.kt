/*
 * Sets the activity result to an Intent carrying state under the exit-ad key; the default result
 * code -1 equals RESULT_OK.
 */
package com.valvobex.wallpaper.ui.base

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.valvobex.wallpaper.ui.Routes

fun AppCompatActivity.setShowExitResult(resultCode: Int = -1, state: Int = 2) {
    setResult(
        resultCode,
        Intent().apply {
            putExtra(Routes.KEY_START_ACTIVITY_RESULT_EXIT_AD, state)
        }
    )
}
