/*
 * View that ignores the height it is offered: it always measures to the status bar height and
 * takes the width from its measure spec.
 */
package com.valvobex.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.valvobex.util.getStatusBarHeight

class FakeStatusBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, getStatusBarHeight())
    }

}
