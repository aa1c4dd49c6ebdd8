/*
 * Carries the reward dialog's two navigation arguments and converts them to and from a Bundle
 * under the keys "value" and "source". fromBundle is the strict direction and throws
 * IllegalArgumentException on missing data. toBundle writes both keys, so its output always passes
 * fromBundle.
 */
package com.valvobex.wallpaper.ui.coins

import android.os.Bundle
import androidx.navigation.NavArgs

data class NewUserRewardDialogFragmentArgs(
    val `value`: Int,
    val source: String,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("value", this.`value`)
        result.putString("source", this.source)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewUserRewardDialogFragmentArgs {
            bundle.setClassLoader(NewUserRewardDialogFragmentArgs::class.java.classLoader)
            val __value : Int
            if (bundle.containsKey("value")) {
                // getInt yields 0 if the key holds a non-int value, so only a missing key is
                // rejected, not a wrong type.
                __value = bundle.getInt("value")
            } else {
                throw IllegalArgumentException("Required argument \"value\" is missing and does not have an android:defaultValue")
            }
            val __source : String?
            if (bundle.containsKey("source")) {
                __source = bundle.getString("source")
                // A key that is present but mapped to null is rejected just like a missing one.
                if (__source == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            return NewUserRewardDialogFragmentArgs(__value, __source)
        }
    }
}
