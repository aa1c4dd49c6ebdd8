/*
 * Holds the file and folder names used for gravity wallpaper resources, and a helper that adds a
 * button with the given click listener to a parent layout.
 */
package com.valvobex.wallpaper.ui.diy.gravity

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.valvobex.util.getDp
import com.valvobex.wallpaper.R

const val DIY_GRAVITY_CONFIG_JSON_NAME = "config.json"
const val DIY_GRAVITY_PREVIEW_NAME = "preview"
const val DIY_GRAVITY_ELEMENT_FOLDER_NAME = "elements"
const val DIY_GRAVITY_ELEMENT_START_NAME = "gravity_"
const val DIY_GRAVITY_BACKGROUND_NAME = "background"

fun addDeveloperElementView(parent: ViewGroup, onClickListener: View.OnClickListener) {
    val context = parent.context
    val button = AppCompatButton(context).apply {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            58.getDp().toInt(),
        )
        text = context.getString(R.string.diy_add_origin_element)
        setTextColor(ContextCompat.getColor(context, R.color.diy_gravity_add_element_color))
        setOnClickListener(onClickListener)
    }
    // Index childCount - 1 puts the button just before the parent's current last child; on an
    // empty parent it is -1, which appends.
    parent.addView(button, parent.childCount - 1)
}
