// Stand-in for uCrop 2.2.x (com.yalantis.ucrop): only the members the project calls.
package com.yalantis.ucrop.util

import android.util.Log
import androidx.exifinterface.media.ExifInterface

/**
 * EXIF helpers.
 */
object ImageHeaderParser {
    private val TAGS = arrayOf(
        ExifInterface.TAG_DATETIME, ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL,
        ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
        ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF, ExifInterface.TAG_WHITE_BALANCE
    )

    /**
     * Copies the descriptive tags of `originalExif` to the JPEG at `imageOutputPath` and records
     * the new size. The pixels are already upright, so no orientation is copied.
     */
    @JvmStatic
    fun copyExif(originalExif: ExifInterface, width: Int, height: Int, imageOutputPath: String) {
        try {
            val newExif = ExifInterface(imageOutputPath)
            for (tag in TAGS) {
                originalExif.getAttribute(tag)?.let { newExif.setAttribute(tag, it) }
            }
            newExif.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, width.toString())
            newExif.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, height.toString())
            newExif.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL.toString())
            newExif.saveAttributes()
        } catch (e: Exception) {
            Log.d("ImageHeaderParser", "copyExif: ${e.message}")
        }
    }
}
