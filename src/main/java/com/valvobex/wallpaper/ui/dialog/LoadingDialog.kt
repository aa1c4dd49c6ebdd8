/*
 * Shows a loading dialog that the user cannot dismiss, with an optional message kept in the
 * companion object. A caller uses newInstance to store the message and get a new dialog.
 * onCreateDialog blocks outside touches, cancelling and the back key, and onViewCreated copies the
 * stored message into the inflated layout. The message lives in the companion rather than in
 * per-instance arguments, so every instance reads whatever newInstance stored last.
 */
package com.valvobex.wallpaper.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.valvobex.view.setWidthPercent
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.LoadingFragmentBinding
import com.valvobex.wallpaper.misc.util.autoCleared

class LoadingDialog : DialogFragment() {
    private var binding by autoCleared<LoadingFragmentBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.MyDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Consume the back key so the dialog cannot be dismissed by the user
        dialog.setOnKeyListener { _, keyCode, _ ->
            return@setOnKeyListener if (keyCode == KeyEvent.KEYCODE_BACK) {
                true
            } else {
                // Any key other than back returns false and goes to the dialog's normal key
                // handling.
                false
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoadingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidthPercent(75)
        // An empty content leaves the layout's default text in messageTV, so newInstance("") shows
        // that default text.
        if (content.isNotEmpty()) {
            binding.messageTV.text = content
        }
    }

    companion object {
        /**
         * This is shared by all instances and read each time a view is created, so a later
         * newInstance call also changes the text of any dialog whose view is created afterwards.
         */
        var content: CharSequence = ""

        fun newInstance(loadingText: CharSequence): LoadingDialog {
            content = loadingText
            return LoadingDialog()
        }
    }
}
