/*
 * Callbacks reporting crop-rectangle translation, crop-path updates and touch events to forward.
 */
package com.yalantis.ucrop.callback

import android.graphics.Path
import android.view.MotionEvent

interface CropPathChangeListener {
    fun onCropRectTranslate(translationX: Float, translationY: Float)
    fun onCropPathUpdate(cropPath: Path)
    fun onForwardTouchEvent(event: MotionEvent)
}
