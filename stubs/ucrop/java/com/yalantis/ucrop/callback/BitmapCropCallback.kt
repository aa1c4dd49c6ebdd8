// Stand-in for uCrop 2.2.x (com.yalantis.ucrop): only the members the project calls.
package com.yalantis.ucrop.callback

import android.net.Uri

/**
 * Told when a crop task has written its file, or why it could not.
 */
interface BitmapCropCallback {
    fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int)
    fun onCropFailure(t: Throwable)
}
