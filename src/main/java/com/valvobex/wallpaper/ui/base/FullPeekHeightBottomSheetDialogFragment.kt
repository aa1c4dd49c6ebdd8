/*
 * Makes a bottom sheet dialog open fully expanded and close in one swipe instead of stopping at a
 * collapsed height.
 */
package com.valvobex.wallpaper.ui.base

import android.app.Dialog
import android.os.Bundle

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet that opens at its full height instead of at the default peek height.
 */
open class FullPeekHeightBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Dragging down then hides and dismisses the sheet rather than collapsing it to peek
            // height.
            behavior.skipCollapsed = true
        }
    }
}
