/*
 * Crops an image off the main thread. doInBackground rejects a recycled bitmap or an empty image
 * rect, then crop() downscales the view bitmap to the size limits, rotates it, cuts out the crop
 * area masked by cropPath and writes it compressed to the output path. onPostExecute hands the
 * offsets and size that crop() stored to the callback with the output Uri, or passes on the
 * returned Throwable.
 */
package com.yalantis.ucrop.task

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.net.Uri
import android.os.AsyncTask
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.model.CropParameters
import com.yalantis.ucrop.model.ImageState
import com.yalantis.ucrop.util.BitmapLoadUtils
import com.yalantis.ucrop.util.FileUtils
import com.yalantis.ucrop.util.ImageHeaderParser
import com.yalantis.ucrop.util.createBitmap
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.lang.ref.WeakReference
import kotlin.math.min
import kotlin.math.roundToInt

class BitmapPathCropTask(
    context: Context,
    var mViewBitmap: Bitmap,
    imageState: ImageState,
    val cropPath: Path,
    cropParameters: CropParameters,
    private val mCropCallback: BitmapCropCallback?
) : AsyncTask<Void?, Void?, Throwable?>() {
    /**
     * Held weakly; once the Context is collected, get() returns null and crop() writes no file.
     */
    private val mContext: WeakReference<Context> = WeakReference(context)
    private val mCropRect: RectF = imageState.cropRect
    private val mCurrentImageRect: RectF = imageState.currentImageRect
    /**
     * View-space sizes divided by this give bitmap pixels; crop() changes it after downscaling.
     */
    private var mCurrentScale: Float = imageState.currentScale
    private val mCurrentAngle: Float = imageState.currentAngle
    private val mMaxResultImageSizeX: Int = cropParameters.maxResultImageSizeX
    private val mMaxResultImageSizeY: Int = cropParameters.maxResultImageSizeY
    private val mCompressFormat = cropParameters.compressFormat
    private val mCompressQuality: Int = cropParameters.compressQuality

    private val mImageInputPath = cropParameters.imageInputPath
    private val mImageOutputPath = cropParameters.imageOutputPath
    /**
     * Filled in by crop() and read by onPostExecute; they stay 0 if crop() never reaches them.
     */
    private var cropOffsetX = 0
    private var cropOffsetY = 0
    private var mCroppedImageWidth = 0
    private var mCroppedImageHeight = 0

    @Throws(IOException::class)
    private fun crop() {
        // Downscale the bitmap when the cropped area would exceed the maximum result size
        if (mMaxResultImageSizeX > 0 && mMaxResultImageSizeY > 0) {
            val upscaleAmount = mCropRect.width() / mCurrentScale > mMaxResultImageSizeX || mCropRect.height() / mCurrentScale > mMaxResultImageSizeY
            if (upscaleAmount) {
                val scaleX = mMaxResultImageSizeX / (mCropRect.width() / mCurrentScale)
                val scaleY = mMaxResultImageSizeY / (mCropRect.height() / mCurrentScale)
                // The smaller factor keeps both sides within the limits: a 1000x500 crop at scale
                // 0.5 is 2000x1000 bitmap pixels; with limits 1000x1000, scaleX 0.5 and scaleY 1.0
                // give 0.5.
                val rescaleAmount = min(scaleX, scaleY)
                val tempBitmap: Bitmap = Bitmap.createScaledBitmap(
                    mViewBitmap,
                    (mViewBitmap.width * rescaleAmount).roundToInt(),
                    (mViewBitmap.height * rescaleAmount).roundToInt(),
                    false
                )
                // Recycling is skipped when the call hands back the same instance, which is still
                // in use.
                if (mViewBitmap != tempBitmap) {
                    mViewBitmap.recycle()
                }
                mViewBitmap = tempBitmap
                // 0.5 / 0.5 gives 1.0, so the 1000-wide crop now maps to 1000 bitmap pixels.
                mCurrentScale /= rescaleAmount
            }
        }
        if (mCurrentAngle != 0f) {
            val tempMatrix = Matrix()
            // Rotates about the bitmap centre with filtering; the result is sized to hold the
            // whole rotated image.
            tempMatrix.setRotate(mCurrentAngle, (mViewBitmap.width / 2).toFloat(), (mViewBitmap.height / 2).toFloat())
            val rotatedBitmap: Bitmap = Bitmap.createBitmap(mViewBitmap, 0, 0, mViewBitmap.width, mViewBitmap.height, tempMatrix, true)
            if (mViewBitmap != rotatedBitmap) {
                mViewBitmap.recycle()
            }
            mViewBitmap = rotatedBitmap
        }

        // Offsets are the crop's distance from the image rect's corner in bitmap pixels: crop left
        // 300, image left 100 and scale 2 give 100.
        cropOffsetX = ((mCropRect.left - mCurrentImageRect.left) / mCurrentScale).roundToInt()
        cropOffsetY = ((mCropRect.top - mCurrentImageRect.top) / mCurrentScale).roundToInt()
        mCroppedImageWidth = (mCropRect.width() / mCurrentScale).roundToInt()
        mCroppedImageHeight = (mCropRect.height() / mCurrentScale).roundToInt()
        // With an empty path no masking or cutting happens and the whole bitmap is written.
        val cropped: Bitmap = if (cropPath.isEmpty) {
            mViewBitmap
        } else {
            mViewBitmap.createBitmap(
                cropOffsetX, cropOffsetY,
                mCroppedImageWidth,
                mCroppedImageHeight,
                cropPath
            )
        }
        var outputStream: OutputStream? = null
        val context: Context? = mContext.get()
        if (context != null) {
            try {
                val outputFile = File(mImageOutputPath)
                FileUtils.createFileIfNecessary(outputFile)
                outputStream = context.contentResolver.openOutputStream(Uri.fromFile(outputFile))
                cropped.compress(mCompressFormat, mCompressQuality, outputStream)
                // When the path is empty, cropped is mViewBitmap itself, so that bitmap is
                // recycled here too.
                cropped.recycle()
            } catch (e: Exception) {
                // Save errors are logged and rethrown, so onPostExecute reports the failure.
                Log.e("BitmapCropTask", "saveImage failed", e)
                // The rethrown exception is caught in doInBackground and returned as the task
                // result.
                throw e
            } finally {
                BitmapLoadUtils.close(outputStream)
            }
        }
        // Only JPEG output gets EXIF copied from the input file, passed the cropped width and
        // height.
        if (mCompressFormat == Bitmap.CompressFormat.JPEG) {
            ImageHeaderParser.copyExif(ExifInterface(mImageInputPath), mCroppedImageWidth, mCroppedImageHeight, mImageOutputPath)
        }
    }

    /**
     * Invalid state is returned as an exception instead of thrown, so onPostExecute reports it
     * through onCropFailure.
     */
    override fun doInBackground(vararg params: Void?): Throwable? {
        if (mViewBitmap.isRecycled) {
            return NullPointerException("ViewBitmap is recycled")
        } else if (mCurrentImageRect.isEmpty) {
            return NullPointerException("CurrentImageRect is empty")
        }
        return try {
            crop()
            null
        } catch (e: Throwable) {
            e
        }
    }

    override fun onPostExecute(t: Throwable?) {
        if (mCropCallback != null) {
            if (t == null) {
                mCropCallback.onBitmapCropped(
                    Uri.fromFile(File(mImageOutputPath)),
                    cropOffsetX,
                    cropOffsetY,
                    mCroppedImageWidth,
                    mCroppedImageHeight
                )
            } else {
                mCropCallback.onCropFailure(t)
            }
        }
    }

    companion object
}
