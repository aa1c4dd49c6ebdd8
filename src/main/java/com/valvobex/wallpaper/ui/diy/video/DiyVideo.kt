/*
 * Helpers for picked videos: resolving a content URI to a path through the content resolver,
 * reading rotation metadata and a thumbnail frame with MediaMetadataRetriever, and writing bitmaps
 * as PNG. Each helper catches its exceptions and returns a fallback (empty string, 0, null or
 * false) instead of throwing. The suspend variants run their work on Dispatchers.Default.
 */
package com.valvobex.wallpaper.ui.diy.video

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.valvobex.wallpaper.ui.diy.VIDEO_PROJECTION
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

const val DIY_VIDEO_NAME = "video.mp4"
const val DIY_VIDEO_PREVIEW_NAME = "preview.jpg"
const val MAX_VIDEO_THRESHOLD = 20
/**
 * 20 * 1024 * 1024 gives a byte limit of 20,971,520.
 */
const val MAX_VIDEO_THRESHOLD_SIZE = MAX_VIDEO_THRESHOLD * 1024 * 1024

val VIDEO_LEGAL_FORMAT = hashSetOf("mp4")

fun getRealPathFromURI(
    context: Context,
    contentUri: Uri,
    projection: Array<out String> = VIDEO_PROJECTION
): String {
    var cursor: Cursor? = null
    return try {
        cursor = context.contentResolver.query(contentUri, projection, null, null, null)
            ?: return ""

        cursor.moveToFirst()
        // The path comes from the first projection column; an empty cursor or a missing column
        // makes getString throw, and the catch turns that into "".
        val path = cursor.getString(cursor.getColumnIndex(projection[0])) ?: return ""
        path
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    } finally {
        cursor?.close()
    }
}

suspend fun getVideoRotation(context: Context, uri: Uri) =
    withContext(Dispatchers.Default) {
        try {
            val mediaMetadataRetriever = MediaMetadataRetriever()
            mediaMetadataRetriever.setDataSource(context, uri)
            val str = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            // Missing rotation metadata yields 0; a non-numeric value throws in toInt and also
            // ends as 0.
            if (str.isNullOrEmpty()) 0 else str.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

fun getVideoThumb(context: Context, contentUri: Uri?): Bitmap? {
    if (null == contentUri) return null
    return try {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(context, contentUri)
        // Returns whichever frame the retriever picks by default, or null when it cannot read the
        // source.
        retriever.frameAtTime
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun saveBitmapToFile(bitmap: Bitmap, outFile: File, quality: Int = 100): Boolean {
    return try {
        FileOutputStream(outFile).use {
            // The Boolean from compress becomes the result, so false means either compress failed
            // or opening or writing the file threw.
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, it)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

suspend fun Bitmap.saveToFile(outPath: String): Boolean {
    return withContext(Dispatchers.Default) {
        try {
            FileOutputStream(File(outPath)).use {
                this@saveToFile.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
