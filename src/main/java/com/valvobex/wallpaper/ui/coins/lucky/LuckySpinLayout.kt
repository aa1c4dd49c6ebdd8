/*
 * Shows a spin button in one of four looks (countdown, loading, ad-free, normal) by showing or
 * hiding views from the inflated binding, and passes the current state to onSpinClick on each tap.
 * startCountDownTime runs a one-second timer that writes HH:MM:SS text. When the timer ends, the
 * button returns to normal and onCountDownFinish fires. As a lifecycle observer, the view skips
 * ticks while stopped, holds a finish in isCountDownFinish until the next ON_RESUME, and cancels
 * the timer on ON_DESTROY. If the host never adds it as an observer, isStop stays false and a
 * finish applies at once.
 */
package com.valvobex.wallpaper.ui.coins.lucky

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.valvobex.view.hide
import com.valvobex.view.show
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.LayoutLuckySpinBinding

class LuckySpinLayout @JvmOverloads constructor(
    private val mContext: Context, attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(mContext, attributeSet, defStyleAttr), LifecycleEventObserver {

    private val binding = LayoutLuckySpinBinding.inflate(
        LayoutInflater.from(mContext),
        this,
        true
    )

    private var countDownTimer: CountDownTimer? = null

    /**
     * Set by the timer's onFinish so that a finish that happens while stopped can still be applied
     * on resume.
     */
    private var isCountDownFinish = false
    /**
     * True from ON_STOP until the next ON_CREATE or ON_RESUME, and again from ON_DESTROY. While
     * true, tick text updates and immediate finish handling are skipped.
     */
    private var isStop = false

    var spinState = SPIN_NORMAL

    var onSpinClick: ((spinState: Int) -> Unit)? = null

    var onCountDownFinish: (() -> Unit)? = null

    init {
        spinState = SPIN_NORMAL
        // The state at tap time goes to the listener. In SPIN_LOADING the container is made
        // unclickable, so taps are not delivered then.
        binding.flLuckySpin.setOnClickListener {
            onSpinClick?.invoke(spinState)
        }
        changeSpinState(spinState)
    }

    private fun countDownFinish() {
        // Cleared first so that a later ON_RESUME does not run the finish handling a second time.
        isCountDownFinish = false
        changeSpinState(SPIN_NORMAL)
        onCountDownFinish?.invoke()
    }

    fun changeSpinState(state: Int) {
        spinState = state
        with(binding) {
            // Any value other than the three named states, including SPIN_NORMAL, takes the else
            // branch and shows the ad icon.
            when (state) {
                SPIN_COUNT_DOWN -> {
                    tvSpinTime.show()
                    ivSpinAd.hide()
                    loadingBar.hide()
                    ivSpinBg.setBackgroundResource(R.drawable.ic_lucky_spin_time)
                    ivSpinBg.show()
                    flLuckySpin.isClickable = true
                }

                SPIN_LOADING -> {
                    tvSpinTime.hide()
                    ivSpinAd.hide()
                    ivSpinBg.hide()
                    loadingBar.show()
                    flLuckySpin.isClickable = false
                }

                SPIN_EXEMPT_AD -> {
                    tvSpinTime.hide()
                    ivSpinAd.hide()
                    loadingBar.hide()
                    ivSpinBg.setBackgroundResource(R.drawable.ic_lucky_spin_btn)
                    ivSpinBg.show()
                    flLuckySpin.isClickable = true
                }

                else -> {
                    tvSpinTime.hide()
                    ivSpinAd.show()
                    loadingBar.hide()
                    ivSpinBg.setBackgroundResource(R.drawable.ic_lucky_spin_btn)
                    ivSpinBg.show()
                    flLuckySpin.isClickable = true
                }
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                isStop = false
                isCountDownFinish = false
            }

            Lifecycle.Event.ON_RESUME -> {
                isStop = false
                // Applies a finish that arrived while the owner was stopped.
                if (isCountDownFinish) {
                    countDownFinish()
                }
            }

            Lifecycle.Event.ON_STOP -> {
                isStop = true
            }

            Lifecycle.Event.ON_DESTROY -> {
                isStop = true
                countDownTimer?.cancel()
            }

            else -> {}
        }
    }

    fun startCountDownTime(countDownTime: Long) {
        // Visible countdown text blocks a second timer while one is showing, and negative
        // durations are ignored.
        if (countDownTime < 0 || binding.tvSpinTime.isShown) {
            return
        }
        // Replaces the reference held for ON_DESTROY cancellation with the new timer.
        countDownTimer = LuckySpinDownTimer(countDownTime, COUNT_DOWN_INTERVAL)
        countDownTimer?.start()
        changeSpinState(SPIN_COUNT_DOWN)
    }

    @SuppressLint("SimpleDateFormat")
    inner class LuckySpinDownTimer(
        millisInFuture: Long, countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        val sb = StringBuilder()
        override fun onFinish() {
            isCountDownFinish = true
            if (!isStop) {
                countDownFinish()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            if (isStop) {
                return
            }
            binding.tvSpinTime.apply {
                sb.clear()
                // Integer division drops the leftover milliseconds. For example, 3725000 ms gives
                // 3725 s, which splits into second 5, mins 2 and hours 1, shown as "01:02:05".
                var time = millisUntilFinished / 1000
                val second = time % 60
                time /= 60
                val mins = time % 60
                time /= 60
                // Hours wrap at 24, so 25 hours left shows "01".
                val hours = time % 24
                if (hours > 0) {
                    sb.append(if (hours > 9) "$hours:" else (if (hours > 0) "0$hours:" else "00:"))
                } else {
                    sb.append("00:")
                }
                sb.append(if (mins > 9) "$mins:" else (if (mins > 0) "0$mins:" else "00:"))
                sb.append(if (second > 9) "$second" else (if (second > 0) "0$second" else "00"))
                text = sb.toString()
            }
        }

    }

    companion object {

        private const val TAG = "LuckySpinLayout"

        /**
         * One tick per second, which matches the seconds shown in the text.
         */
        private const val COUNT_DOWN_INTERVAL = 1000L

        /**
         * State codes used by changeSpinState, spinState and onSpinClick.
         */
        const val SPIN_COUNT_DOWN = 11
        const val SPIN_NORMAL = 12
        const val SPIN_LOADING = 13
        const val SPIN_EXEMPT_AD = 14
    }
}
