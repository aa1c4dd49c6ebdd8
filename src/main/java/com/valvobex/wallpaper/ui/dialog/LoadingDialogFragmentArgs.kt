/*
 * Holds the one required hint argument for the loading dialog and converts it to and from a Bundle
 * under the key "hint".
 */
package com.valvobex.wallpaper.ui.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoadingDialogFragmentArgs(
    val hint: String,
) : NavArgs {
    /**
     * A round trip keeps the value: hint "Saving" gives a Bundle with "hint" set to "Saving", and
     * fromBundle turns that back into an equal instance.
     */
    fun toBundle() =
        Bundle().also {
            it.putString("hint", hint)
        }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoadingDialogFragmentArgs =
            LoadingDialogFragmentArgs(
                bundle.apply {
                    classLoader = LoadingDialogFragmentArgs::class.java.classLoader
                }.run {
                    // A missing key and a key stored with a null value fail with different
                    // messages, so hint is never null after this.
                    if (!containsKey("hint")) {
                        throw IllegalArgumentException("Required argument \"hint\" is missing and does not have an android:defaultValue")
                    }
                    getString("hint")
                        ?: throw IllegalArgumentException("Argument \"hint\" is marked as non-null but was passed a null value.")
                },
            )
    }
}
