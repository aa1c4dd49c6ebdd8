/*
 * Shows a bottom-sheet message with an optional top icon and an OK button, set up through the
 * companion setters before build() creates the dialog. The setters store text, icon, OK handler
 * and dismiss callback in companion fields, so every instance reads the same values and they stay
 * set until overwritten. onViewCreated applies them to the inflated layout.
 */
package com.valvobex.wallpaper.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvobex.view.closeDialog
import com.valvobex.wallpaper.databinding.MessageFragmentBinding
import com.valvobex.wallpaper.misc.util.autoCleared

class MessageDialog : BottomSheetDialogFragment() {
    companion object {
        private var positiveClick: (() -> Boolean)? = null
        private var dismissListener: (() -> Unit)? = null
        private var content: CharSequence = ""

        /**
         * -1 means no icon; onViewCreated sets a compound drawable only when this differs from -1.
         */
        @DrawableRes
        private var topDrawable: Int = -1

        fun build(): MessageDialog {
            return MessageDialog()
        }

        /**
         * Calling with no argument installs a handler that returns true, so OK closes the dialog;
         * a handler returning false keeps it open.
         */
        fun positiveClickListener(click: (() -> Boolean) = { true }): Companion {
            positiveClick = click
            return this
        }

        fun dismissListener(click: () -> Unit): Companion {
            dismissListener = click
            return this
        }

        fun content(text: CharSequence): Companion {
            content = text
            return this
        }

        fun topDrawableRes(@DrawableRes drawableId: Int): Companion {
            topDrawable = drawableId
            return this
        }
    }

    private var binding: MessageFragmentBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = MessageFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)

        // Calls the fragment's own onDismiss first so its normal dismiss handling still runs, then
        // the stored callback.
        dialog?.setOnDismissListener {
            this@MessageDialog.onDismiss(it)
            dismissListener?.invoke()
        }

        binding.messageTV.apply {
            // An empty content leaves whatever text the layout already has.
            if (content.isNotEmpty()) text = content
            if (topDrawable != -1) setCompoundDrawablesWithIntrinsicBounds(0, topDrawable, 0, 0)
        }.also {
            binding.okTV.setOnClickListener {
                // With no handler set the result is null rather than true, so OK does nothing.
                if (positiveClick?.invoke() == true) {
                    closeDialog()
                }
            }
        }
    }
}
