/*
 * Carries this dialog's navigation arguments and converts them to and from a Bundle under the keys
 * auto_dismiss_delay and success.
 */
package com.valvobex.wallpaper.ui.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class MessageDialogFragmentArgs(
    val autoDismissDelay: Long = 0,
    val success: Boolean,
) : NavArgs {
    @Suppress("CanBeVal", "LocalVariableName")
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putLong("auto_dismiss_delay", this.autoDismissDelay)
        __result.putBoolean("success", this.success)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessageDialogFragmentArgs {
            // Set before reading, so the bundle unpacks with this class's loader.
            bundle.classLoader = MessageDialogFragmentArgs::class.java.classLoader
            val __autoDismissDelay : Long
            // A missing delay falls back to 0, the same as the constructor default.
            if (bundle.containsKey("auto_dismiss_delay")) {
                __autoDismissDelay = bundle.getLong("auto_dismiss_delay")
            } else {
                __autoDismissDelay = 0L
            }
            val __success : Boolean
            if (bundle.containsKey("success")) {
                __success = bundle.getBoolean("success")
            } else {
                // success has no default, so a bundle without it cannot produce arguments.
                throw IllegalArgumentException("Required argument \"success\" is missing and does not have an android:defaultValue")
            }
            return MessageDialogFragmentArgs(__autoDismissDelay, __success)
        }
    }
}
