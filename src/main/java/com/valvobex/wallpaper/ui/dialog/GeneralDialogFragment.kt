/*
 * Shows a centered, frameless confirmation dialog whose text, colors, sizes, backgrounds, cancel
 * behavior and callbacks come from chained setter calls on the companion object. Each setter
 * writes a companion field and returns the companion, and build() only creates an empty fragment.
 * The fragment reads those fields later: in onViewCreated for views and click handlers, and in
 * onStart for cancel and dismiss behavior. Nothing resets the fields, so a setting made for one
 * dialog stays in force for every later build until it is set again.
 */
package com.valvobex.wallpaper.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.valvobex.view.closeDialog
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.DialogFragmentGeneralBinding
import com.valvobex.wallpaper.misc.util.autoCleared

class GeneralDialogFragment : DialogFragment() {

    private var binding: DialogFragmentGeneralBinding by autoCleared()

    // Builder settings are shared and applied to the dialog when it is shown.
    companion object {

        private var width = -1
        private var height = -1


        // -1 marks "not set" for each resource id and size field here, and syncGeneralViewSettings
        // leaves the layout's own value for any field still at -1.
        @DrawableRes
        private var bgGeneralResId = -1
        // An empty text, the starting value, likewise keeps the text defined in the layout.
        private var content: CharSequence = ""

        @ColorRes
        private var contentColor = -1
        // Sizes go to TextView.textSize, which takes scaled pixels, so contentSize(16) gives 16sp
        // text; the same holds for negativeSize and positiveSize.
        private var contentSize = -1
        private var negative: CharSequence = ""

        @ColorRes
        private var negativeColor = -1
        private var negativeSize = -1

        @DrawableRes
        private var negativeBgResId = -1
        private var positive: CharSequence = ""

        @ColorRes
        private var positiveColor = -1
        private var positiveSize = -1

        @DrawableRes
        private var positiveBgResId = -1
        private var cancelable = true
        private var canceledOnTouchOutside = false

        private var dismissListener: (() -> Unit)? = null
        // A click closes the dialog only when its callback returns true; with no callback stored,
        // null?.invoke() == true is false and the button does nothing.
        private var negativeClick: (() -> Boolean)? = null
        private var positiveClick: (() -> Boolean)? = null

        fun width(width: Int): Companion {
            Companion.width = width
            return this
        }

        fun height(h: Int): Companion {
            Companion.height = h
            return this
        }

        fun bgGeneralResId(@DrawableRes resId: Int): Companion {
            Companion.bgGeneralResId = resId
            return this
        }

        fun content(text: CharSequence): Companion {
            Companion.content = text
            return this
        }

        fun contentColor(@ColorRes color: Int): Companion {
            Companion.contentColor = color
            return this
        }

        fun contentSize(size: Int): Companion {
            Companion.contentSize = size
            return this
        }

        fun negative(text: CharSequence): Companion {
            Companion.negative = text
            return this
        }

        fun negativeColor(@ColorRes color: Int): Companion {
            Companion.negativeColor = color
            return this
        }

        fun negativeSize(size: Int): Companion {
            Companion.negativeSize = size
            return this
        }

        fun negativeBgResId(@DrawableRes resId: Int): Companion {
            Companion.negativeBgResId = resId
            return this
        }

        fun positive(text: CharSequence): Companion {
            Companion.positive = text
            return this
        }

        fun positiveColor(@ColorRes color: Int): Companion {
            Companion.positiveColor = color
            return this
        }

        fun positiveSize(size: Int): Companion {
            Companion.positiveSize = size
            return this
        }

        fun positiveBgResId(@DrawableRes resId: Int): Companion {
            Companion.positiveBgResId = resId
            return this
        }

        fun cancelable(able: Boolean): Companion {
            Companion.cancelable = able
            return this
        }

        fun canceledOnTouchOutside(able: Boolean): Companion {
            Companion.canceledOnTouchOutside = able
            return this
        }

        fun dismissListener(click: () -> Unit): Companion {
            Companion.dismissListener = click
            return this
        }

        // Called with no argument, this stores a callback that returns true, so the button simply
        // closes the dialog.
        fun negativeClickListener(click: () -> Boolean = { true }): Companion {
            Companion.negativeClick = click
            return this
        }

        fun positiveClickListener(click: () -> Boolean = { true }): Companion {
            Companion.positiveClick = click
            return this
        }

        // Passes nothing to the new fragment, so every setting must be made on the companion
        // before the dialog is shown.
        fun build(): GeneralDialogFragment {
            return GeneralDialogFragment()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it is called in onCreate;
        // STYLE_NO_FRAME drops the default frame.
        setStyle(STYLE_NO_FRAME, R.style.CenterDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Window features must be requested before the window receives its content, which is set
        // after this view is returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = DialogFragmentGeneralBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Read again on every start, so companion values changed between showings are picked
            // up here.
            setCancelable(cancelable)
            setCanceledOnTouchOutside(canceledOnTouchOutside)
            setOnDismissListener {
                // This listener replaces the one DialogFragment installs on its dialog, so the
                // fragment's own onDismiss is called first to keep its dismissal handling, then
                // the caller's callback runs.
                this@GeneralDialogFragment.onDismiss(it)
                dismissListener?.invoke()
            }
            setOnCancelListener {
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        syncGeneralViewSettings()
        binding.apply {
            tvGeneralNegative.setOnClickListener {
                // The callback runs before the close, so returning false keeps the dialog open.
                if (negativeClick?.invoke() == true) {
                    this@GeneralDialogFragment.closeDialog()
                }
            }
            tvGeneralPositive.setOnClickListener {
                if (positiveClick?.invoke() == true) {
                    this@GeneralDialogFragment.closeDialog()
                }
            }
        }
    }

    private fun syncGeneralViewSettings() {
        if (bgGeneralResId != -1) {
            binding.rlRootView.setBackgroundResource(bgGeneralResId)
        }
        requireContext().let { context ->
            binding.tvGeneralText.apply {
                if (content.isNotEmpty()) {
                    text = content
                }
                if (contentColor != -1) {
                    // contentColor holds a color resource id, which must be resolved to a color
                    // value through the context before setTextColor can use it.
                    setTextColor(ContextCompat.getColor(context, contentColor))
                }
                if (contentSize != -1) {
                    textSize = contentSize.toFloat()
                }
            }
            binding.tvGeneralNegative.apply {
                if (negative.isNotEmpty()) {
                    text = negative
                }
                if (negativeColor != -1) {
                    setTextColor(ContextCompat.getColor(context, negativeColor))
                }
                if (negativeSize != -1) {
                    textSize = negativeSize.toFloat()
                }
                if (negativeBgResId != -1) {
                    setBackgroundResource(negativeBgResId)
                }
            }
            binding.tvGeneralPositive.apply {
                if (positive.isNotEmpty()) {
                    text = positive
                }
                if (positiveColor != -1) {
                    setTextColor(ContextCompat.getColor(context, positiveColor))
                }
                if (positiveSize != -1) {
                    textSize = positiveSize.toFloat()
                }
                if (positiveBgResId != -1) {
                    setBackgroundResource(positiveBgResId)
                }
            }
        }
    }
}
