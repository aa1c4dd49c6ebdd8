/*
 * Helpers that show, dismiss and size a DialogFragment; show and dismiss print any exception's
 * stack trace and do not rethrow it.
 */
package com.valvobex.view

import android.content.res.Resources
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

fun DialogFragment.closeDialog() {
    try {
        dismiss()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun DialogFragment.setWidth(width: Int) {
    // Does nothing when the dialog or its window does not exist yet.
    dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
}

fun DialogFragment.setWidthPercent(percentage: Int) {
    val percent = percentage.toFloat() / 100
    val dm = Resources.getSystem().displayMetrics
    // Based on the full display width: 80 percent of 1080 px gives 864 px.
    val rect = dm.run { widthPixels * percent }.toInt()
    setWidth(rect)
}

fun DialogFragment.showDialog(fm: FragmentManager, tag: String) {
    try {
        val ft = fm.beginTransaction()
        val prev = fm.findFragmentByTag(tag)
        // Removes an already added fragment with the same tag first, so two copies do not stack.
        if (prev != null && prev.isAdded) {
            ft.remove(prev).commit()
        }
        show(fm, tag)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
