/*
 * Builds a picture in steps on one mutable bitmap: a Glide download, then optional scaling and
 * circular cropping. Every step skips when bitmap is null, so after a failed download the rest of
 * the chain does nothing.
 */
package com.valvobex.wallpaper.data.source.remote

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.Glide

/**
 * Downloads one picture and shapes it, blocking, for code already off the main thread (the local
 * notifications). Each step returns this downloader; [bitmap] is null when the download failed.
 */
class ImageDownloader(private val context: Context) {

    var bitmap: Bitmap? = null
        private set

    fun download(url: String): ImageDownloader {
        bitmap = try {
            // get() blocks the calling thread until Glide finishes. Any exception, such as a
            // failed load or an interrupt, leaves bitmap null.
            Glide.with(context).asBitmap().load(url).submit().get()
        } catch (e: Exception) {
            null
        }
        return this
    }

    fun resize(width: Int, height: Int): ImageDownloader {
        // Scales to exactly width by height with filtering, ignoring the aspect ratio.
        bitmap = bitmap?.let { Bitmap.createScaledBitmap(it, width, height, true) }
        return this
    }

    /** Keeps the centred circle of the picture; the corners become transparent. */
    fun cropCircle(): ImageDownloader {
        bitmap = bitmap?.let { source ->
            val size = minOf(source.width, source.height)
            val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            shader.setLocalMatrix(Matrix().apply {
                // Shifts the shader to center the square. A 300 by 200 picture gives size 200 and
                // a shift of -50 across, so columns 50 to 250 fill the circle.
                setTranslate(-(source.width - size) / 2f, -(source.height - size) / 2f)
            })
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.shader = shader }
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).also {
                Canvas(it).drawCircle(size / 2f, size / 2f, size / 2f, paint)
            }
        }
        return this
    }
}
