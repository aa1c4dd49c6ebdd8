/*
 * Shows a bottom sheet with a title, body text and two buttons. It is configured like the centered
 * dialog: chained companion setters store values that the fragment reads in onViewCreated, and
 * build() creates an empty fragment. When no body text was set, the body falls back to an
 * instruction text with a highlighted, tappable policy phrase. Companion values persist across
 * builds until they are set again.
 */
package com.valvobex.wallpaper.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvobex.util.buildHighlightContent
import com.valvobex.view.closeDialog
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.DialogInstructionsBinding
import com.valvobex.wallpaper.misc.util.autoCleared

class InstructionsDialog : BottomSheetDialogFragment() {
    private var binding: DialogInstructionsBinding by autoCleared()

    // Builder settings are shared and applied to the dialog when its view is created.
    companion object {

        // An empty string means "not set": syncViewSettings keeps the layout's text for the title
        // and buttons and builds the default body for the content.
        private var title: CharSequence = ""
        private var content: CharSequence = ""
        private var negative: CharSequence = ""
        private var positive: CharSequence = ""

        private var dismissListener: (() -> Unit)? = null
        private var negativeClick: (() -> Boolean)? = null
        private var positiveClick: (() -> Boolean)? = null

        fun title(text: CharSequence): Companion {
            Companion.title = text
            return this
        }

        fun content(text: CharSequence): Companion {
            Companion.content = text
            return this
        }

        fun negative(text: CharSequence): Companion {
            Companion.negative = text
            return this
        }

        fun positive(text: CharSequence): Companion {
            Companion.positive = text
            return this
        }

        fun dismissListener(click: () -> Unit): Companion {
            Companion.dismissListener = click
            return this
        }

        fun negativeClickListener(click: () -> Boolean = { true }): Companion {
            Companion.negativeClick = click
            return this
        }

        fun positiveClickListener(click: () -> Boolean = { true }): Companion {
            Companion.positiveClick = click
            return this
        }

        fun build(): InstructionsDialog {
            return InstructionsDialog()
        }
    }

    /**
     * Passes the instruction text, the policy phrase to mark inside it, the link color and a
     * target address to buildHighlightContent; the color is resolved through the application
     * context.
     */
    private fun buildContent(): SpannableStringBuilder {
        val source = getString(R.string.upload_instruction_content)
        val highlightSource = getString(R.string.service_policy)
        val color = ContextCompat.getColor(requireContext().applicationContext, R.color.open_click_url_text_color)
        return buildHighlightContent(source, highlightSource, color, "https://app-terms.example/terms_of_service.html")
    }

    private fun syncViewSettings() {
        if (title.isNotEmpty()) {
            binding.titleTV.text = title
        }
        binding.contentTV.apply {
            if (content.isNotEmpty()) {
                text = content
            } else {
                val text = buildContent()
                // LinkMovementMethod lets clickable spans in the text react to taps; without it
                // the highlighted phrase would not respond.
                movementMethod = LinkMovementMethod.getInstance()
                setText(text)
            }
        }
        if (negative.isNotEmpty()) {
            binding.negativeBtn.text = negative
        }
        if (positive.isNotEmpty()) {
            binding.positiveBtn.text = positive
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogInstructionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)

        dialog?.apply {
            setOnDismissListener {
                // Replacing the dismiss listener would skip DialogFragment's own dismissal
                // handling, so onDismiss is forwarded before the caller's callback.
                this@InstructionsDialog.onDismiss(it)
                dismissListener?.invoke()
            }
        }
        syncViewSettings()
        binding.apply {
            negativeBtn.setOnClickListener {
                // Closes only when the callback returns true; if no callback was set, the sheet
                // stays open.
                if (negativeClick?.invoke() == true) {
                    this@InstructionsDialog.closeDialog()
                }
            }
            positiveBtn.setOnClickListener {
                if (positiveClick?.invoke() == true) {
                    this@InstructionsDialog.closeDialog()
                }
            }
        }
    }
}
