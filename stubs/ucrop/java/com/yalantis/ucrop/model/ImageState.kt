// Stand-in for uCrop 2.2.x (com.yalantis.ucrop): only the members the project calls.
package com.yalantis.ucrop.model

import android.graphics.RectF

/**
 * The crop area and the image's bounding rectangle in view pixels, with the image's scale (view
 * pixels per bitmap pixel) and rotation in degrees.
 */
class ImageState(
    val cropRect: RectF,
    val currentImageRect: RectF,
    val currentScale: Float,
    val currentAngle: Float
)
