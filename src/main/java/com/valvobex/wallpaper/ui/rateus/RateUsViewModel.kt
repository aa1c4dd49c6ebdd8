/*
 * Holds the rate-us dialog's state: the chosen star score, a derived rated flag, and feedback and
 * close events that observers react to. rateScore(Int) should run before rate, because rate acts
 * on the current score, and the initial 0 leads to the feedback branch. Persistent flags live in
 * SPUtils under the companion's keys. The static shown-flag helpers and rate share that storage.
 */
package com.valvobex.wallpaper.ui.rateus

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.valvobex.util.SPUtils
import com.valvobex.util.composeEmail
import com.valvobex.util.launchPlayStoreWithPackageName
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.misc.report.reportRateButtonClick

class RateUsViewModel : ViewModel() {

    companion object {
        private const val RATE_DIALOG_SHOWN = "rate_dialog_shown"
        private const val KEY_RATED_FIVE_STAR = "rated_five_star"
        private const val KEY_RATED_VERSION_CODE = "rated_version_code"

        /**
         * Static, so callers can check or mark the dialog without a ViewModel instance; the
         * default false means not yet shown.
         */
        fun hasRateDialogShown(): Boolean {
            return SPUtils.getBoolean(RATE_DIALOG_SHOWN, false)
        }

        fun recordRateDialogShown() {
            SPUtils.putBoolean(RATE_DIALOG_SHOWN, true)
        }
    }

    /**
     * Sent with the score to reportRateButtonClick; it stays "navi" unless code in the same module
     * sets it.
     */
    internal var source = "navi"

    private val _rateScore = MutableLiveData(0)
    val rateScore: LiveData<Int> = _rateScore

    /**
     * Recomputed on each score change; for example, 0 gives false and 3 gives true.
     */
    val rated: LiveData<Boolean> = rateScore.map { score ->
        score > 0
    }

    private val _showFeedbackEvent = MutableLiveData<Event<Unit>>()
    val showFeedbackEvent: LiveData<Event<Unit>> = _showFeedbackEvent

    private val _closeEvent = MutableLiveData<Event<Unit>>()
    val closeEvent: LiveData<Event<Unit>> = _closeEvent

    fun close() {
        _closeEvent.value = Event(Unit)
    }

    fun feedback(context: Context) {
        // The close event is posted before the email attempt, so it fires even when no email app
        // is found and the toast is shown.
        _closeEvent.value = Event(Unit)
        val feedbackEmail = context.getString(R.string.feedback_email)
        val subject = context.getString(R.string.feedback_subject)
        if (!composeEmail(context, feedbackEmail, subject)) {
            Toast.makeText(
                context.applicationContext,
                R.string.no_email_app,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    fun rate(context: Context) {
        // The LiveData starts at 0 and is only set with non-null Ints, so this return does not
        // fire through this class's own setters.
        val score = rateScore.value ?: return
        // A five-star rating opens the store page unless already done for this version code
        if (score == 5
            && !SPUtils.getBoolean(KEY_RATED_FIVE_STAR, false)
            && SPUtils.getInt(KEY_RATED_VERSION_CODE, 0) < 7
        ) {
            // Example: score 5, flag false and stored value 0 launch the store, set the flag and
            // store 7; a second five-star rate then takes the feedback branch.
            _closeEvent.value = Event(Unit)
            launchPlayStoreWithPackageName(
                context,
                "com.cool.black.tech.steel.wallpapers.backgrounds.uhd4k"
            )
            SPUtils.putBoolean(KEY_RATED_FIVE_STAR, true)
        } else {
            // Any score other than 5, including 0, or a repeated five-star rating, emits the
            // feedback event instead.
            _showFeedbackEvent.value = Event(Unit)
        }
        // This is written on both branches, so after any rate call the stored value is 7 and the
        // version condition fails from then on.
        SPUtils.putInt(KEY_RATED_VERSION_CODE, 7)
        reportRateButtonClick(source, score)
    }

    fun rateScore(score: Int) {
        _rateScore.value = score
    }
}
