/*
 * Applies a user-built wallpaper held in `wallpaper` to the home screen, the lock screen or both,
 * and reports the outcome through one-shot LiveData events. Each public entry point first emits
 * `loadingEvent`, then picks a path. Parallax, video and gravity wallpapers only store their data
 * in the matching settings holder and fire their own event. Still images are set through
 * WallpaperManager, with a second setter as fallback, and end with a `resultEvent`. `wallpaper`
 * must be assigned before any entry point is called.
 */
package com.valvobex.wallpaper.ui.diy.apply

import android.app.WallpaperManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kk.parallax.threed.wallpaper.ParallaxWallpaperSettings
import com.kk.parallax3d.model.ParallaxImage
import com.valvobex.gwp.GravityWallpaperSettings
import com.valvobex.util.getUriPath
import com.valvobex.videowallpaper.setVideoWallpaperInfoForService
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.misc.report.reportRuntimeException
import com.valvobex.wallpaper.misc.util.setWallpaper
import com.valvobex.wallpaper.misc.util.setWallpaperByWallpaperManager
import com.valvobex.wallpaper.misc.util.transformationTargetWallpaperFiles
import com.valvobex.wallpaper.ui.diy.video.getVideoRotation
import com.valvobex.wallpaper.ui.setas.Result
import kotlinx.coroutines.launch
import java.io.File

class DiyApplyViewModel : ViewModel() {
    companion object {
        private const val TAG = "DiyApplyViewModel"
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so callers
     * can check `hasWallpaper` first.
     */
    lateinit var wallpaper: DiyWallpaper
    val hasWallpaper get() = ::wallpaper.isInitialized

    private val _loadingEvent = MutableLiveData<Event<Unit>>()
    val loadingEvent: LiveData<Event<Unit>>
        get() = _loadingEvent

    private val _setVideoWallpaper = MutableLiveData<Event<Unit>>()
    val setVideoWallpaper: LiveData<Event<Unit>>
        get() = _setVideoWallpaper

    private val _setGravityWallpaperEvent = MutableLiveData<Event<Unit>>()
    val setGravityWallpaperEvent: LiveData<Event<Unit>>
        get() = _setGravityWallpaperEvent

    private val _setParallaxWallpaper = MutableLiveData<Event<Unit>>()
    val setParallaxWallpaper: LiveData<Event<Unit>>
        get() = _setParallaxWallpaper

    /**
     * The first Result field is overall success. The second field is whether WallpaperManager did
     * the work, though failure paths pass fixed values there.
     */
    private val _resultEvent = MutableLiveData<Event<com.valvobex.wallpaper.ui.setas.Result>>()
    internal val resultEvent: LiveData<Event<com.valvobex.wallpaper.ui.setas.Result>>
        get() = _resultEvent

    /**
     * Always uses the still image from `imgUrl` with no target flag, whatever subtype `wallpaper`
     * is.
     */
    fun setAsWallpaperBoth(context: Context) {
        _loadingEvent.setValue(Event(Unit))
        setWallpaper(context)
    }

    fun setAsWallpaperLock(context: Context) {
        _loadingEvent.setValue(Event(Unit))
        // The lock-screen flag needs API 24. Below that, the image is set without a flag, so the
        // lock-only choice cannot be honoured there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setHeightOsWallpaper(context, WallpaperManager.FLAG_LOCK)
        } else {
            setWallpaper(context)
        }
    }

    fun setAsWallpaperSystem(context: Context) {
        _loadingEvent.setValue(Event(Unit))
        // `wallpaper` is a mutable lateinit property, so it cannot be smart-cast and each branch
        // casts explicitly. Only home-screen requests reach the live-type handlers; every other
        // subtype goes to the still-image path.
        when (wallpaper) {
            is DiyParallaxWallpaper -> setParallaxWallpaper(
                context,
                wallpaper as DiyParallaxWallpaper
            )
            is DiyVideoWallpaper -> setVideoWallpaper(context, wallpaper as DiyVideoWallpaper)
            is DiyGravityWallpaper -> setGravityWallpaper(wallpaper as DiyGravityWallpaper)
            else -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    setHeightOsWallpaper(context, WallpaperManager.FLAG_SYSTEM)
                } else {
                    setWallpaper(context)
                }
            }
        }
    }

    fun onWallpaperSetCancelled() = Unit

    fun onWallpaperSetSuccessful() = Unit

    /**
     * Runs on viewModelScope's main-thread dispatcher, so `setValue` is legal here. The returned
     * Job is ignored by callers.
     */
    private fun setWallpaper(context: Context) = viewModelScope.launch {
        // An empty path means there is no local image to use, and it is reported at once as a
        // failure.
        val url = wallpaper.imgUrl.getUriPath()
        if (url.isEmpty()) {
            _resultEvent.setValue(Event(Result(false, true)))
            return@launch
        }
        val cacheFile = File(url)
        val targetFile: File = context.transformationTargetWallpaperFiles(cacheFile)
        val byManager: Boolean = context.setWallpaperByWallpaperManager(targetFile)
        var result: Boolean = byManager
        // The fallback gets the original cache file, not the transformed target. For example, if
        // the manager fails and the fallback succeeds, the result is Result(true, false).
        if (!result) { // Fall back to the other setter when WallpaperManager fails.
            result = context.setWallpaper(cacheFile)
        }
        _resultEvent.setValue(Event(Result(result, byManager)))
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun setHeightOsWallpaper(context: Context, which: Int) {
        // Accepts only lock, system, or both flags combined. Any other value returns without
        // emitting a result.
        if (which != WallpaperManager.FLAG_LOCK &&
            which != WallpaperManager.FLAG_SYSTEM &&
            which != (WallpaperManager.FLAG_LOCK or WallpaperManager.FLAG_SYSTEM)
        ) {
            return
        }
        viewModelScope.launch {
            val url = wallpaper.imgUrl.getUriPath()
            if (url.isEmpty()) {
                _resultEvent.setValue(Event(Result(false, true)))
                return@launch
            }
            val cacheFile = File(url)

            val targetFile: File = context.transformationTargetWallpaperFiles(cacheFile)
            val byManager: Boolean = context.setWallpaperByWallpaperManager(targetFile, which)
            var result: Boolean = byManager
            if (!result) { // Fall back to the other setter when WallpaperManager fails.
                result = context.setWallpaper(cacheFile)
            }
            _resultEvent.setValue(Event(Result(result, byManager)))
        }
    }

    /**
     * Runs synchronously. Any exception from converting or storing the image becomes a failed
     * result instead of the parallax event.
     */
    private fun setParallaxWallpaper(context: Context, wallpaper: DiyParallaxWallpaper) {
        try {
            val image: ParallaxImage = wallpaper.toParallaxImage()
            ParallaxWallpaperSettings.setParallaxImage(context, image)
            _setParallaxWallpaper.setValue(Event(Unit))
        } catch (e: Exception) {
            e.printStackTrace()
            _resultEvent.setValue(Event(Result(false, true)))
        }
    }

    private fun setVideoWallpaper(context: Context, wallpaper: DiyVideoWallpaper) = viewModelScope.launch {
        try {
            val appContext: Context = context.applicationContext
            // A missing video URL ends the coroutine with a failure result before any rotation
            // lookup.
            val videoUri = wallpaper.videoUrl?.toUri() ?: run {
                _resultEvent.setValue(Event(Result(false, true)))
                return@launch
            }
            // The rotation is read from the video and passed along with the URI to the video
            // wallpaper service settings.
            val rotation = getVideoRotation(appContext, videoUri)

            appContext.setVideoWallpaperInfoForService(2, videoUri, rotation)
            _setVideoWallpaper.value = Event(Unit)
        } catch (e: Exception) {
            _resultEvent.setValue(Event(Result(false, false)))
            reportRuntimeException(e)
        }
    }

    /**
     * Has no error handling, so the event fires only if conversion and storing complete.
     */
    private fun setGravityWallpaper(wallpaper: DiyGravityWallpaper) = viewModelScope.launch {
        val boxElementBeans = wallpaper.toBoxElements()
        GravityWallpaperSettings.setPreviewBoxElements(boxElementBeans)
        _setGravityWallpaperEvent.setValue(Event(Unit))
    }
}
