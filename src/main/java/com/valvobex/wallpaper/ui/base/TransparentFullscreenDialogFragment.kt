/*
 * Gives dialogs built from this fragment a frameless, transparent, fullscreen style.
 */
package com.valvobex.wallpaper.ui.base

import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.valvobex.wallpaper.R

/**
 * A frameless dialog that fills the screen over a transparent background.
 */
open class TransparentFullscreenDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style must be in place before the dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.TransparentFullscreenDialog)
    }
}
