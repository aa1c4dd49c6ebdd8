/*
 * A clickable coin balance badge whose text padding, margins and optional trailing icon are fixed
 * once, at construction, from an XML attribute. Text is set directly with setBalanceText, or
 * counted upward by startAnimeBalance, which runs an integer animator in a caller-supplied
 * coroutine scope and calls finish when done.
 */
package com.valvobex.wallpaper.ui.coins

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.valvobex.util.getDp
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.LayoutCoinsViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoinsViewLayout @JvmOverloads constructor(
    private val mContext: Context,
    private val attributeSet: AttributeSet? = null,
    defStyleResId: Int = 0
) :
    FrameLayout(mContext, attributeSet, defStyleResId) {

    companion object

    private val binding = LayoutCoinsViewBinding.inflate(LayoutInflater.from(mContext), this, true)
    private var rightIcon: Drawable? = null

    init {
        // Index 0 of the styleable is read as the trailing icon, and the typed array is recycled
        // right away.
        val array = mContext.obtainStyledAttributes(attributeSet, R.styleable.CoinsViewLayout)
        rightIcon = array.getDrawable(0)
        array.recycle()
        val padding = Rect()
        val paddingStart = getDp(32).toInt()
        var marginStart = 0
        var marginEnd = 0
        // Start padding is 32dp in both cases. Without an icon, the text gets a 5dp start margin
        // and 8dp end padding. With an icon, it gets an 8dp start margin, a 6dp end margin and
        // only 2dp end padding.
        if (rightIcon == null) {
            marginStart = getDp(5).toInt()
            padding.set(paddingStart, 0, getDp(8).toInt(), 0)
        } else {
            marginStart = getDp(8).toInt()
            marginEnd = getDp(6).toInt()
            padding.set(paddingStart, 0, getDp(2).toInt(), 0)
            binding.coinsBalanceTV.setCompoundDrawablesWithIntrinsicBounds(null, null, rightIcon, null)
        }
        binding.coinsBalanceTV.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        val layoutParams = binding.coinsBalanceTV.layoutParams as LayoutParams
        layoutParams.marginStart = marginStart
        layoutParams.marginEnd = marginEnd
        binding.coinsBalanceTV.layoutParams = layoutParams

        // The lambda reads coinLayoutClick at click time, so a handler assigned later is used, and
        // a null one makes the click do nothing.
        setOnClickListener { coinLayoutClick?.invoke() }
    }

    var coinLayoutClick: (() -> Unit)? = null
    fun getCoinImageView(): ImageView {
        return binding.coinIV
    }

    fun setBalanceText(text: CharSequence) {
        binding.coinsBalanceTV.text = text
    }

    fun startAnimeBalance(
        scope: CoroutineScope,
        start: Int,
        appendCoin: Int,
        delayTime: Long = 0,
        finish: () -> Unit = {}
    ) {
        scope.launch {
            // A zero or negative amount skips the delay and the animation and calls finish at
            // once, leaving the text unchanged.
            if (appendCoin <= 0) {
                finish()
                return@launch
            }
            val targetBalance = appendCoin + start
            if (delayTime > 0) {
                delay(delayTime)
            }
            // For start 100 and appendCoin 20, the text counts from 100 to 120 over the animator's
            // default duration, and finish then runs from onAnimationEnd.
            val anime = ValueAnimator.ofInt(start, targetBalance)
            anime.addUpdateListener { binding.coinsBalanceTV.text = it.animatedValue.toString() }
            anime.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    finish()
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })
            anime.start()
        }
    }

}
