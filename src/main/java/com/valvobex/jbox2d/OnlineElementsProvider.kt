/*
 * Loads a background image and a list of element images through Glide, then hands them to the
 * listener together. start launches one main-thread coroutine that runs a parallel decode for each
 * image on the IO dispatcher, and each decode records its Glide future under lockTaskObj. destroy
 * cancels the shared parent job and any future still running. Any decode failure reaches
 * onLoadFailed through the exception handler.
 */
package com.valvobex.jbox2d

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.ArrayMap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.target.FixedSizeDrawable
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class OnlineElementsProvider : BoxElementsProvider() {

    /**
     * Holds the Glide futures for every submitted load so destroy can cancel the ones still
     * downloading. It is guarded by lockTaskObj because decodes add to it from IO threads.
     */
    private val downloadTasks = mutableListOf<FutureTarget<Drawable>>()

    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            boxElementsListener?.onLoadFailed(exception)
        }
    }

    /**
     * Parent of the coroutines started by start, so a single cancel in destroy stops all of them.
     */
    private val parentJob = Job()

    private val lockTaskObj = Any()

    fun start(context: Context, boxElements: BoxElements) {
        CoroutineScope(Dispatchers.Main + parentJob + exceptionHandler).launch {

            val deferredBgDecoder = async {
                decodeImage(context, boxElements.bgUrl, SIZE_ORIGINAL, SIZE_ORIGINAL, false)
            }

            val elementItems = ArrayMap<Element, Deferred<Drawable>>()

            boxElements.elements.forEach { element ->
                val deferredElement = async {
                    decodeImage(context, element.url, SIZE_ORIGINAL, SIZE_ORIGINAL, true)
                }
                elementItems[element] = deferredElement
            }

            // Awaiting one result after another still lets all decodes run in parallel, because
            // each async was already started above.
            val bgDrawable = deferredBgDecoder.await()
            val drawableElements = arrayListOf<DrawableElement>()
            elementItems.forEach {
                val drawable = it.value.await()
                // Shape value 1 becomes true and any other value becomes false.
                drawableElements.add(DrawableElement(drawable, it.key.density, it.key.shape == 1))
            }

            boxElementsListener?.onResourceReady(bgDrawable, drawableElements)
        }
    }

    override fun destroy() {
        if (parentJob.isActive) {
            parentJob.cancel()
        }

        synchronized(lockTaskObj) {
            try {
                val size = downloadTasks.size
                for (i in 0 until size) {
                    val task = downloadTasks.getOrNull(i)
                    // Skips futures that have already finished or been cancelled, so only live
                    // downloads are cancelled.
                    if (task != null && !task.isCancelled && !task.isDone) {
                        task.cancel(true)
                    }
                }
                downloadTasks.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private suspend fun decodeImage(
        context: Context,
        url: String,
        width: Int,
        height: Int,
        scalable: Boolean
    ): Drawable {
        return withContext(Dispatchers.IO) {
            val task =
                Glide.with(context).load(url).skipMemoryCache(true).submit(width, height)
            synchronized(lockTaskObj) {
                downloadTasks.add(task)
            }

            // Blocks this IO thread until Glide finishes, and throws if the load fails or the
            // future is cancelled.
            val drawable = task.get()
            if (scalable) {
                // Rescale relative to a reference density of 3.0
                val density = Resources.getSystem().displayMetrics.density
                return@withContext if (density != 3f) {
                    // For example, a display density of 2.0 gives a ratio of about 0.667, so a
                    // 300x150 image is drawn at 200x100.
                    val scaleRatio = density / 3f
                    FixedSizeDrawable(
                        drawable,
                        (drawable.intrinsicWidth * scaleRatio).toInt(),
                        (drawable.intrinsicHeight * scaleRatio).toInt()
                    )
                } else {
                    drawable
                }
            }

            drawable
        }
    }
}
