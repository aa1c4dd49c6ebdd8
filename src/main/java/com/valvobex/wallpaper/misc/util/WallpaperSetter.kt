/*
 * Prepares an image file and applies it as a wallpaper. It can hand the file to another app
 * through an ACTION_ATTACH_DATA chooser or write it straight to WallpaperManager.
 * transformationTargetWallpaperFiles reads the image bounds and EXIF orientation first. If the
 * aspect ratio is off from the target ratio by 10% or more, it crops a centred slice of that ratio
 * into app-private storage; otherwise it returns the source unchanged. The setters report success
 * as a Boolean and turn exceptions into false. The trailing extension functions pass their
 * receiver as the context.
 */
package com.valvobex.wallpaper.misc.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.util.Size

import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface

import com.valvobex.util.imageExtFromFileHeader
import com.valvobex.util.screenRatio

import java.io.File
import java.io.IOException

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

const val FILE_PROVIDER_AUTHORITY = "com.valvobex.wallpaper.provider"

/**
 * Base name of the cropped output; an image extension is appended, so each new crop of the same
 * type overwrites the previous file in filesDir.
 */
private const val DEF_WALLPAPER = "def_wallpaper"

/**
 * Returns the EXIF orientation tag, falling back to ORIENTATION_NORMAL when the tag is absent or
 * the file cannot be read.
 */
fun getImageOrientation(imgPath: String): Int {
    try {
        val exif = ExifInterface(imgPath)
        return exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return ExifInterface.ORIENTATION_NORMAL
}

/**
 * From API 24 a FileProvider content URI replaces a file URI, which would throw
 * FileUriExposedException when shared; the read-grant flag lets the chosen app open it. An
 * Activity context starts the chooser for a result with code, while any other context needs
 * FLAG_ACTIVITY_NEW_TASK. True means only that the chooser was launched, not that a wallpaper was
 * set.
 */
@SuppressLint("QueryPermissionsNeeded")
fun setWallpaper(context: Context, file: File, code: Int = 123): Boolean {
    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        FileProvider.getUriForFile(context.applicationContext, "${context.packageName}.provider", file)
    } else {
        Uri.fromFile(file)
    }
    return try {
        Intent(Intent.ACTION_ATTACH_DATA).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            setDataAndType(uri, "image/*")
            putExtra("mimeType", "image/*")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if (context is Activity) {
                val chooser = Intent.createChooser(this, "Set as:")
                context.startActivityForResult(chooser, code)
            } else {
                val chooser = Intent.createChooser(this, "Set as:").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(chooser)
            }
        }
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * Writes the file as the system wallpaper on the IO dispatcher; any exception from reading or
 * setting yields false.
 */
suspend fun setWallpaperByWallpaperManager(
    context: Context,
    file: File
): Boolean = withContext(Dispatchers.IO) {
    return@withContext try {
        WallpaperManager.getInstance(context.applicationContext).setStream(file.inputStream())
        true
    } catch (e: Exception) {
        false
    }
}

suspend fun transformationTargetWallpaperFiles(context: Context, srcFile: File): File {
    // Runs on Dispatchers.Default because decoding, rotating and cropping are CPU-bound.
    return withContext(Dispatchers.Default) {
        try {
            val path = srcFile.absolutePath
            //get the origin image size
            val options = BitmapFactory.Options()
            // Bounds-only decode: no pixels are allocated and the returned bitmap is null; only
            // outWidth and outHeight are filled.
            options.inJustDecodeBounds = true
            var originSrcBitmap: Bitmap? = BitmapFactory.decodeFile(path, options)
            val src = Size(options.outWidth, options.outHeight)
            val orientation = getImageOrientation(path)
            // A 90 or 270 degree EXIF rotation swaps width and height, so the ratio is measured on
            // the image as it will appear.
            val srcSize =
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) Size(
                    src.height,
                    src.width
                ) else src
            val ssScale = srcSize.width / srcSize.height.toFloat()
            val sliceRatio = context.screenRatio().toFloat()
            // Relative gap between the two ratios, e.g. a 3000x4000 photo has ssScale 0.75; with
            // sliceRatio 0.5625, abs = 1 - 0.5625 / 0.75 = 0.25, so it is cropped. Below 0.1 the
            // source is kept.
            val abs = abs(1 - sliceRatio / ssScale)
            if (abs < 0.1f) return@withContext srcFile

            //get slice rect
            val sliceW: Int
            val sliceH: Int
            // An image wider than the target keeps its full height and trims width, otherwise full
            // width and trimmed height, so the slice fits inside srcSize; in the example 0.75 >
            // 0.5625 gives sliceH 4000 and sliceW 4000 * 0.5625 = 2250.
            if (ssScale > sliceRatio) {
                sliceH = srcSize.height
                sliceW = (sliceH * sliceRatio).toInt()
            } else {
                sliceW = srcSize.width
                sliceH = (sliceW / sliceRatio).toInt()
            }
            // Centres the slice: in the example sliceL = (3000 - 2250) / 2 = 375 and sliceT = 0.
            val sliceL = (srcSize.width - sliceW) / 2
            val sliceT = (srcSize.height - sliceH) / 2

            //get crop Bitmap
            originSrcBitmap = BitmapFactory.decodeFile(path)
            // The pixels are decoded as stored, so a 90 or 270 degree photo is turned upright
            // first, as srcSize and the slice are measured on it.
            val degrees = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }
            if (degrees != 0f) {
                val matrix = Matrix().apply { postRotate(degrees) }
                // The rotated bitmap is shifted back into positive coordinates, so its size equals
                // srcSize and the slice offsets apply to it.
                originSrcBitmap = Bitmap.createBitmap(originSrcBitmap, 0, 0, src.width, src.height, matrix, true)
            }
            val cropBitmap = Bitmap.createBitmap(originSrcBitmap, sliceL, sliceT, sliceW, sliceH)
            val format: Bitmap.CompressFormat
            // The extension comes from the file's header bytes, so the output is named e.g.
            // def_wallpaper.png for a PNG source.
            val ext = imageExtFromFileHeader(srcFile)
            val fileName = DEF_WALLPAPER + if (DEF_WALLPAPER.endsWith(ext)) {
                ""
            } else ".$ext"
            // Only a png extension keeps PNG output; every other extension is written as JPEG.
            if ("png".equals(ext, true)) {
                format = Bitmap.CompressFormat.PNG
            } else {
                format = Bitmap.CompressFormat.JPEG
            }
            val file = File(
                context.filesDir,
                fileName
            )
            // Quality 100 gives maximum JPEG quality; PNG compression ignores this value.
            cropBitmap.compress(format, 100, file.outputStream())
            return@withContext file
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return@withContext srcFile
    }
}

/**
 * API 24 variant that passes which (system, lock screen or both flags) to setStream with no crop
 * hint and allowBackup true.
 */
@RequiresApi(Build.VERSION_CODES.N)
suspend fun setWallpaperByWallpaperManager(
    context: Context,
    file: File,
    which: Int
): Boolean = withContext(Dispatchers.IO){
    return@withContext try {
        WallpaperManager.getInstance(context.applicationContext).setStream(file.inputStream(), null, true,which)
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * Extension form of [transformationTargetWallpaperFiles].
 */
@JvmName("transformationTargetWallpaperFilesExt")
suspend fun Context.transformationTargetWallpaperFiles(srcFile: File): File =
    transformationTargetWallpaperFiles(this, srcFile)

/**
 * Extension form of [setWallpaperByWallpaperManager] for the home screen.
 */
@JvmName("setWallpaperByWallpaperManagerExt")
suspend fun Context.setWallpaperByWallpaperManager(file: File): Boolean =
    setWallpaperByWallpaperManager(this, file)

/**
 * Extension form of [setWallpaperByWallpaperManager] for the screen(s) in [which].
 */
@RequiresApi(Build.VERSION_CODES.N)
@JvmName("setWallpaperByWallpaperManagerExt")
suspend fun Context.setWallpaperByWallpaperManager(file: File, which: Int): Boolean =
    setWallpaperByWallpaperManager(this, file, which)

/**
 * Extension form of [setWallpaper].
 */
@JvmName("setWallpaperExt")
fun Context.setWallpaper(file: File, code: Int = 123): Boolean = setWallpaper(this, file, code)
