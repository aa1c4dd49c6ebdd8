// Stand-in for uCrop 2.2.x (com.yalantis.ucrop): only the members the project calls.
package com.yalantis.ucrop.model

import android.graphics.Bitmap

/**
 * How a crop is written: the size limit (0 = none), format, quality and the input and output file
 * paths.
 */
class CropParameters(
    val maxResultImageSizeX: Int,
    val maxResultImageSizeY: Int,
    val compressFormat: Bitmap.CompressFormat,
    val compressQuality: Int,
    val imageInputPath: String,
    val imageOutputPath: String
)
