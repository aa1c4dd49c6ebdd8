/*
 * Custom toolbar that inflates its layout into this FrameLayout, sets initial visibility and label
 * from XML attributes, and forwards taps on back, move-up, move-down and control views to one
 * optional listener. Afterwards, actionText and showMoveLayer update those views directly.
 */
package com.valvobex.wallpaper.ui.diy.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.LayoutDiyToolbarBinding

class DiyToolBarView @JvmOverloads constructor(
    mContext: Context,
    attributeSet: AttributeSet? = null,
    defStyleResId: Int = 0
) : FrameLayout(mContext, attributeSet, defStyleResId) {

    /**
     * Declared before init so the layout exists there; attachToParent true makes it this view's
     * child.
     */
    private val binding: LayoutDiyToolbarBinding =
        LayoutDiyToolbarBinding.inflate(LayoutInflater.from(mContext), this, true)

    /**
     * Read at tap time, so a listener set later still receives events; while null, taps do
     * nothing.
     */
    var toolBarListener: DiyToolBarCallBackListener? = null

    var actionText: String = ""
        set(value) {
            field = value
            binding.tvDiyControl.text = value
        }

    var showMoveLayer: Boolean = false
        set(newValue) {
            field = newValue
            binding.ivMoveDown.isVisible = newValue
            binding.ivMoveUp.isVisible = newValue
        }

    init {
        // Read by index: 0 sets back visibility, 1 control visibility, 2 both move buttons, 3
        // control text; booleans default to shown.
        val att = mContext.obtainStyledAttributes(attributeSet, R.styleable.DiyToolBarView)
        val showBack = att.getBoolean(0, true)
        val showMove = att.getBoolean(2, true)
        val showControl = att.getBoolean(1, true)
        val moveText = att.getString(3)
        att.recycle()

        binding.ivBack.isVisible = showBack
        binding.ivMoveDown.isVisible = showMove
        binding.ivMoveUp.isVisible = showMove
        binding.tvDiyControl.isVisible = showControl
        binding.tvDiyControl.text = moveText

        binding.ivBack.setOnClickListener { toolBarListener?.onToolBarBack() }
        binding.ivMoveUp.setOnClickListener { toolBarListener?.onToolBarMoveUp() }
        binding.ivMoveDown.setOnClickListener { toolBarListener?.onToolBarMoveDown() }
        binding.tvDiyControl.setOnClickListener { toolBarListener?.onToolBarControl() }
    }

    val fakeStatusBarView: View get() {
        return binding.fakeStatusBar
    }


    companion object

}
