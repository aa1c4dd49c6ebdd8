/*
 * Records the user's privacy-policy choice. onResult publishes it once as an Event on resultEvent
 * for observers, then reports a positive or negative click tagged with the isEu result.
 */
package com.valvobex.wallpaper.ui.privacy

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.misc.report.reportPrivacyNegativeClick
import com.valvobex.wallpaper.misc.report.reportPrivacyPositiveClick

class PrivacyPolicyViewModel : ViewModel() {

    private val _resultEvent = MutableLiveData<Event<Boolean>>()
    internal val resultEvent: LiveData<Event<Boolean>> = _resultEvent

    fun onResult(result: Boolean) {
        _resultEvent.value = Event(result)
        if (result) {
            reportPrivacyPositiveClick(isEu(WallpaperApplication.context))
        } else {
            reportPrivacyNegativeClick(isEu(WallpaperApplication.context))
        }
    }

    companion object {
        fun needShowPrivacyPolicy(applicationContext: Context): Boolean {
            // Shown only when isEu is false and privacyPolicyNotAccepted is true; because of &&,
            // the second check isn't called when isEu returns true.
            return !isEu(applicationContext) && privacyPolicyNotAccepted()
        }
    }
}
