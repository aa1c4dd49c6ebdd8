/*
 * Shows the privacy policy as a bottom sheet that neither the back key nor an outside touch can
 * dismiss, with a highlighted, tappable policy link in its text. Showing the sheet and key presses
 * are reported together with whether the user is in the EU. The choice arrives through the view
 * model's resultEvent: accepting, or declining outside the EU, records acceptance, closes the
 * sheet and sends the answer under REQUEST_PRIVACY_POLICY, while declining in the EU finishes the
 * host activity.
 */
package com.valvobex.wallpaper.ui.privacy

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvobex.util.buildHighlightContent
import com.valvobex.view.closeDialog
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.databinding.PrivacyDialogBinding
import com.valvobex.wallpaper.misc.report.reportPrivacyBackClick
import com.valvobex.wallpaper.misc.report.reportPrivacyPopShow
import com.valvobex.wallpaper.misc.util.autoCleared

class PrivacyDialogFragment : BottomSheetDialogFragment() {
    companion object {
        /**
         * Result key and bundle key the caller listens for; the bundle carries the raw choice, so
         * it can be false even though acceptance was recorded.
         */
        const val REQUEST_PRIVACY_POLICY = "privacyPolicy"
        const val RESULT_ACCEPTED = "accepted"
    }

    private val viewModel by viewModels<PrivacyPolicyViewModel>()
    private var binding: PrivacyDialogBinding by autoCleared()

    /**
     * Fills the app name into the policy text and highlights the privacy policy phrase in the link
     * color, tied to the hosted policy page.
     */
    private fun buildContent(context: Context): SpannableStringBuilder {
        val content = getString(R.string.privacy_policy_content, getString(R.string.app_name))
        val keyWords = context.getString(R.string.privacy_policy)
        return buildHighlightContent(content, keyWords,
            ContextCompat.getColor(context, R.color.open_click_url_text_color),
            "https://policy-host.example/privacy_policy.html"
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(false)
            // Reports on every key event before checking it; returning true for back consumes it,
            // which with setCancelable(false) keeps the sheet open.
            setOnKeyListener { _, keyCode, _ ->
                val isEU = isEu(WallpaperApplication.context)
                reportPrivacyBackClick(isEU)
                keyCode == KeyEvent.KEYCODE_BACK
            }
            setOnShowListener {
                reportPrivacyPopShow(isEu(WallpaperApplication.context))
            }
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PrivacyDialogBinding.inflate(layoutInflater).also {
            // Lets LiveData bound in the layout update with this fragment's lifecycle.
            it.lifecycleOwner = this
            it.viewModel = viewModel
            it.contentTV.apply {
                text = buildContent(it.root.context)
                // Without this movement method the highlighted link would not respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        viewModel.resultEvent.observe(this, EventObserver { accepted ->
            if (!accepted) {
                if (isEu(requireContext())) {
                    requireActivity().finish()
                } else {
                    // Outside the EU a decline still records acceptance and closes the sheet, but
                    // the result sent carries false.
                    setPrivacyPolicyAccepted()
                    closeDialog()
                    setFragmentResult(
                        REQUEST_PRIVACY_POLICY,
                        bundleOf(RESULT_ACCEPTED to accepted)
                    )
                }
            } else {
                setPrivacyPolicyAccepted()
                closeDialog()
                setFragmentResult(REQUEST_PRIVACY_POLICY, bundleOf(RESULT_ACCEPTED to accepted))
            }
        })
    }
}
