/*
 * Shows a mystery wallpaper card built from a data-binding layout attached to this LinearLayout.
 * bind fills the layout from the view model and wallpaper and resets the buttons, and changeState
 * then switches between the verify button and the loading indicator. startCloseAnim fades the card
 * out and then reports to the view model that bind stored, and setVisibility restores full opacity
 * when the card is shown again.
 */
package com.valvobex.wallpaper.ui.detail.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import com.valvobex.view.hide
import com.valvobex.view.show
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.MysteryWallpapgerViewLayoutBinding
import com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel

class MysteryWallpaperView @JvmOverloads constructor(
    private val mContext: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(mContext, attributeSet, defStyleAttr) {
    /**
     * Null until bind runs, so the fade-out end handler skips the view model call before then.
     */
    private var _viewModel: WallpaperDetailViewModel? = null

    private val binding: MysteryWallpapgerViewLayoutBinding =
        MysteryWallpapgerViewLayoutBinding.inflate(LayoutInflater.from(mContext), this, true)

    // The initial value is stored directly; the views are only updated on later assignments.
    var changeState: Int = STATE_DEFAULT
        set(value) {
            field = value
            // Any value other than loading or hidden falls to the default branch and shows the
            // verify button.
            when (value) {
                STATE_LOADING -> {
                    binding.mysteryUnlockLoading.show()
                    binding.btnMysteryVerify.hide()
                }
                STATE_HIDDEN -> {
                    binding.mysteryUnlockLoading.hide()
                    binding.btnMysteryVerify.hide()
                }
                else -> {
                    binding.mysteryUnlockLoading.hide()
                    binding.btnMysteryVerify.show()
                }
            }
        }

    /**
     * Title height is 32% of the given height, truncated: a height of 2000 gives 640. A null size
     * leaves the layout unchanged.
     */
    private fun set_size(v: Size?) {
        v?.let { size ->

            binding.tvMysteryTitle.updateLayoutParams<ViewGroup.LayoutParams> {
                height = (size.height * 0.32f).toInt()
            }
        }
    }

    fun bind(viewModel: WallpaperDetailViewModel, wallpaper: Wallpaper, size: Size) {
        _viewModel = viewModel

        set_size(size)
        binding.viewModel = viewModel
        binding.wallpaper = wallpaper
        // Applies the new binding variables at once instead of on the next frame, so the card
        // shows this wallpaper before the state reset.
        binding.executePendingBindings()
        changeState = STATE_DEFAULT
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs only when the view is inflated from XML, so a view built in code gets no background
        // here.
        setBackgroundResource(R.drawable.bg_shape_valvobex_mystery)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            // Undoes the zero alpha left by startCloseAnim, so a faded card becomes visible again.
            alpha = 1.0f
        }
    }

    /**
     * Fades alpha from 1 to 0 over 1000 ms. start runs when the fade begins, and end runs when it
     * finishes, before tryMysteryAnimEvent(true) reaches the view model.
     */
    fun startCloseAnim(start: () -> Unit = {}, end: () -> Unit) {
        ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
            duration = 1000
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    start()
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    end()
                    _viewModel?.tryMysteryAnimEvent(true)
                }
            })
        }.start()
    }

    companion object {
        // Verify button shown, loading hidden.
        private const val STATE_DEFAULT = 256

        // Loading shown, verify button hidden.
        private const val STATE_LOADING = 258

        // Both loading and verify button hidden.
        private const val STATE_HIDDEN = 272
    }
}
