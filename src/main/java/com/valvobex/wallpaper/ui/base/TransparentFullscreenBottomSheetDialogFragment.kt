/*
 * Clears the background of the bottom sheet container each time the fragment starts.
 */
package com.valvobex.wallpaper.ui.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View

/**
 * A full-height bottom sheet whose own frame is transparent, so the layout draws its own card.
 */
open class TransparentFullscreenBottomSheetDialogFragment : FullPeekHeightBottomSheetDialogFragment() {

    override fun onStart() {
        super.onStart()
        // Done after super.onStart, when the dialog's views exist; if the Material sheet id is
        // absent, nothing changes.
        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.background = ColorDrawable(Color.TRANSPARENT)
    }
}
