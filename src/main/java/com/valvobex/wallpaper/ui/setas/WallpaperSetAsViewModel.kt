/*
 * Applies a chosen wallpaper in one of two ways: static images go through the system wallpaper
 * manager, while parallax, video and gravity wallpapers have their assets downloaded into the app
 * cache and handed to their live-wallpaper settings, after which an event tells the UI to
 * continue. Callers must assign wallpaper before any setAs call. Each setAs call posts
 * progressEvent at once, and a viewModelScope coroutine later posts either a type-specific event
 * or resultEvent. Every Glide download is recorded in downloadTasks so onCleared can cancel
 * pending ones, and the outcome is saved as history through the repository.
 */
package com.valvobex.wallpaper.ui.setas

import android.app.WallpaperManager
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.kk.parallax.threed.wallpaper.ParallaxWallpaperSettings
import com.valvobex.gwp.GravityWallpaperSettings
import com.valvobex.jbox2d.BoxElements
import com.valvobex.videowallpaper.filename
import com.valvobex.videowallpaper.setVideoWallpaperInfoForService
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.data.model.GravityWallpaper
import com.valvobex.wallpaper.data.model.ParallaxWallpaper
import com.valvobex.wallpaper.data.model.VideoWallpaper
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.misc.report.reportWallpaperDetailPageSetAs
import com.valvobex.wallpaper.misc.util.setWallpaper
import com.valvobex.wallpaper.misc.util.setWallpaperByWallpaperManager
import com.valvobex.wallpaper.misc.util.transformationTargetWallpaperFiles
import com.valvobex.wallpaper.ui.rateus.RateUsViewModel
import java.io.File
import java.util.Collections
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WallpaperSetAsViewModel(private val wallpapersRepository: WallpapersRepository) : ViewModel() {
    /**
     * Must be assigned before setAsWallpaperSystem, setAsWallpaperLock or setAsWallpaperBoth runs;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var wallpaper: Wallpaper
    /**
     * Passed unchanged as the source argument of every set-as report.
     */
    var source = "w_detail"

    private val _setVideoWallpaper = MutableLiveData<Event<Unit>>()
    val setVideoWallpaper: LiveData<Event<Unit>> = _setVideoWallpaper
    private val _setParallaxWallpaper = MutableLiveData<Event<Unit>>()
    val setParallaxWallpaper: LiveData<Event<Unit>> = _setParallaxWallpaper
    private val _setGravityWallpaperEvent = MutableLiveData<Event<Unit>>()
    val setGravityWallpaperEvent: LiveData<Event<Unit>> = _setGravityWallpaperEvent
    /**
     * Posted synchronously on the calling thread before any download starts, so the UI can show
     * progress.
     */
    private val _progressEvent = MutableLiveData<Event<Unit>>()
    internal val progressEvent: LiveData<Event<Unit>> = _progressEvent
    /**
     * Carries Result(isSuccessful, isSetByManager): the first flag is overall success, and the
     * second is true only when the wallpaper manager path succeeded.
     */
    private val _resultEvent = MutableLiveData<Event<Result>>()
    internal val resultEvent: LiveData<Event<Result>> = _resultEvent

    /**
     * Tasks are added from IO threads and cancelled from onCleared on the main thread, so the list
     * is synchronized.
     */
    private val downloadTasks = Collections.synchronizedList(mutableListOf<FutureTarget<File>?>())

    /**
     * Reports any uncaught failure from coroutines launched with this handler as an unsuccessful
     * result, so a failed download does not crash the app.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        _resultEvent.postValue(Event(Result(false, false)))
    }

    // Returns the downloaded file, or null when the download failed
    private suspend fun String.download(context: Context): File? = withContext(Dispatchers.IO) {
        // FutureTarget.get blocks until Glide finishes, which is why this runs on Dispatchers.IO.
        val task = Glide.with(context).downloadOnly().load(this@download).submit()
        downloadTasks.add(task)
        try {
            // Any exception, including cancellation of the task by onCleared, turns into a null
            // result instead of propagating.
            task.get()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Unlike download, failures here are not caught; each caller decides how a thrown exception is
     * reported.
     */
    private suspend fun String.downloadTo(context: Context, output: File) {
        withContext(Dispatchers.IO) {
            val task = Glide.with(context).downloadOnly().load(this@downloadTo).submit()
            downloadTasks.add(task)
            // overwrite = true replaces any earlier file cached under the same name.
            task.get().copyTo(output, overwrite = true)
        }
    }

    fun setAsWallpaperSystem(context: Context) {
        _progressEvent.value = Event(Unit)
        // wallpaper is a mutable property, so the branches cast explicitly instead of relying on a
        // smart cast.
        when (wallpaper) {
            is ParallaxWallpaper -> setParallaxWallpaper(context, wallpaper as ParallaxWallpaper)
            is VideoWallpaper -> setVideoWallpaper(context, wallpaper as VideoWallpaper)
            is GravityWallpaper -> setGravityWallpaper(context, wallpaper as GravityWallpaper)
            else -> {
                // Only API 24 and later can target the home screen alone; older versions fall back
                // to setting both screens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    setHeightOsWallpaper(context, WallpaperManager.FLAG_SYSTEM)
                } else {
                    setWallpaper(context)
                }
            }
        }
    }

    /**
     * Builds BoxElements on IO while downloads run concurrently as child async jobs. withContext
     * returns only after all children complete. A failing download cancels the block and reaches
     * exceptionHandler, so the preview elements are never stored.
     */
    private fun setGravityWallpaper(context: Context, wp: GravityWallpaper) {
        viewModelScope.launch(exceptionHandler) {
            withContext(Dispatchers.IO) {
                val cacheDir = context.applicationContext.cacheDir
                val gravityImage = wp.gravityImage

                val elements = gravityImage.elements
                val downloads = arrayListOf<Deferred<Unit>>()
                File(cacheDir, gravityImage.bgUrl.filename()).also {
                    downloads += async {
                        gravityImage.bgUrl.downloadTo(
                            context,
                            it,
                        )
                    }
                }.toURI().toString()
                    .let { bg ->
                        BoxElements(
                            gravityImage.bgColor,
                            bg,
                            elements.map {
                                // Each element keeps its density and shape; only its URL is
                                // replaced by the cached file URI.
                                File(cacheDir, it.url.filename()).also { element ->
                                    downloads += async { it.url.downloadTo(context, element) }
                                }.toURI().toString().let { element ->
                                    com.valvobex.jbox2d.Element(element, it.density, it.shape)
                                }
                            },
                        )
                    }
            }.let {
                // Runs back on the main dispatcher after withContext, so assigning LiveData.value
                // directly is allowed.
                GravityWallpaperSettings.setPreviewBoxElements(it)
                _setGravityWallpaperEvent.value = Event(Unit)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun setHeightOsWallpaper(context: Context, which: Int) {
        // Only these three flag values do anything; any other value posts no result, leaving the
        // progress state unresolved.
        when (which) {
            WallpaperManager.FLAG_SYSTEM,
            WallpaperManager.FLAG_LOCK,
            WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK,
            -> {
                viewModelScope.launch {
                    var isSetByManager = false
                    // A null file, meaning the download failed, leaves isSetByManager false, so
                    // the result below is false.
                    val f = wallpaper.imageUrl.download(context)
                    f?.also {
                        val newFiles = transformationTargetWallpaperFiles(context, it)
                        isSetByManager = setWallpaperByWallpaperManager(context, newFiles, which)
                    }
                    // Fall back to the plain setter when the wallpaper manager failed
                    val isSuccessful = if (!isSetByManager && f != null) {
                        // For example, if the manager returns false but the file downloaded,
                        // success depends on the plain setter; if the file is null, the result is
                        // simply false.
                        setWallpaper(context, f)
                    } else {
                        isSetByManager
                    }
                    // The temporary download is deleted only after both attempts have used it.
                    f?.also {
                        withContext(Dispatchers.IO) { it.delete() }
                    }
                    _resultEvent.value = Event(Result(isSuccessful, isSetByManager))
                    // FLAG_SYSTEM or FLAG_LOCK combined falls into the else branch and is reported
                    // as "both".
                    val location = when (which) {
                        WallpaperManager.FLAG_SYSTEM -> {
                            "wallpaper"
                        }
                        WallpaperManager.FLAG_LOCK -> {
                            "lockscreen"
                        }
                        else -> {
                            "both"
                        }
                    }
                    reportWallpaperDetailPageSetAs(
                        wallpaper,
                        source,
                        location,
                        if (isSuccessful) "ok" else "fail",
                    )
                }
            }
        }
    }

    /**
     * Downloads every layer and mask into the cache, then stores a copy of the image whose URLs
     * point at those files. Failures go to exceptionHandler and report an unsuccessful result.
     */
    private fun setParallaxWallpaper(context: Context, parallaxWallpaper: ParallaxWallpaper) {
        viewModelScope.launch(exceptionHandler) {
            withContext(Dispatchers.IO) {
                val cacheDir = context.applicationContext.cacheDir
                parallaxWallpaper.parallaxImage.layers.forEach { layer ->
                    val layerFile = File(cacheDir, layer.url.filename())
                    // The Deferred is not awaited, but as a child of the withContext scope it
                    // still finishes before withContext returns.
                    async { layer.url.downloadTo(context, layerFile) }
                    layer.mask?.let { mask ->
                        val maskFile = File(cacheDir, mask.url.filename())
                        async { mask.url.downloadTo(context, maskFile) }
                    }
                }
            }
            // The parallax service draws the image stored in its settings; its layers point at
            // the files downloaded above.
            val cacheDir = context.applicationContext.cacheDir
            // Must produce the same cache path as the downloads above, because both use
            // url.filename() under cacheDir.
            val local = { url: String -> File(cacheDir, url.filename()).absolutePath }
            val image = parallaxWallpaper.parallaxImage
            // copy keeps every other layer field and replaces only the layer URL and the optional
            // mask URL.
            ParallaxWallpaperSettings.setParallaxImage(context.applicationContext, image.copy(layers = image.layers.map {
                it.copy(url = local(it.url), mask = it.mask?.let { mask -> mask.copy(url = local(mask.url)) })
            }))
            _setParallaxWallpaper.value = Event(Unit)
        }
    }

    /**
     * Downloads the video into the cache, then registers its file URI with the video service. Any
     * exception, including a failed download, is caught locally and posts an unsuccessful result.
     */
    private fun setVideoWallpaper(context: Context, videoWallpaper: VideoWallpaper) {
        viewModelScope.launch(exceptionHandler) {
            try {
                val cacheDir = context.applicationContext.cacheDir
                File(cacheDir, videoWallpaper.videoUrl.filename()).also { targetFile ->
                    videoWallpaper.videoUrl.downloadTo(context, targetFile)
                }.let {
                    val uri = Uri.fromFile(it)
                    context.setVideoWallpaperInfoForService(
                        1,
                        uri,
                        0,
                    )
                    _setVideoWallpaper.value = Event(Unit)
                }
            } catch (e: Exception) {
                _resultEvent.value = Event(Result(false, false))
            }
        }
    }

    /**
     * Returns true only when the rate dialog has never been shown and the remote value
     * "set_as_rate_dialog" is exactly "1"; any other or missing value yields false.
     */
    fun needShowRatingDialog(): Boolean {
        if (RateUsViewModel.hasRateDialogShown()) {
            return false
        }
        if ("1" != RemoteConfig.getString("set_as_rate_dialog")) {
            return false
        }
        return true
    }

    override fun onCleared() {
        // Iterating a synchronized list needs the explicit lock; cancel(true) may interrupt
        // downloads in progress.
        synchronized(downloadTasks) {
            downloadTasks.forEach { it?.cancel(true) }
            downloadTasks.clear()
        }
        super.onCleared()
    }

    fun onWallpaperSetCancelled(wallpaper: Wallpaper) {
        // 2 marks a cancelled set, whereas onWallpaperSetSuccessful uses 1.
        wallpaper.state.set = 2
        wallpaper.state.updateTime = System.currentTimeMillis()
        // MainScope is not tied to viewModelScope, so the save is not cancelled when onCleared
        // runs.
        MainScope().launch {
            wallpapersRepository.saveWallpaperHistory(wallpaper)
        }
    }

    fun onWallpaperSetSuccessful(wallpaper: Wallpaper) {
        wallpaper.state.set = 1
        wallpaper.state.updateTime = System.currentTimeMillis()
        MainScope().launch {
            wallpapersRepository.saveWallpaperHistory(wallpaper)
        }
    }

    fun setAsWallpaperBoth(context: Context) {
        _progressEvent.value = Event(Unit)
        // Setting both screens uses the flagless path on every API level.
        setWallpaper(context)
    }

    fun setAsWallpaperLock(context: Context) {
        _progressEvent.value = Event(Unit)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setHeightOsWallpaper(context, WallpaperManager.FLAG_LOCK)
        } else {
            setWallpaper(context)
        }
    }

    /**
     * Same flow as setHeightOsWallpaper but without a target flag, and it always reports the
     * location "both".
     */
    private fun setWallpaper(context: Context) {
        viewModelScope.launch {
            var isSetByManager = false
            val f = wallpaper.imageUrl.download(context)
            f?.also {
                val newFiles = transformationTargetWallpaperFiles(context, it)
                isSetByManager = setWallpaperByWallpaperManager(context, newFiles)
            }
            // Fall back to the plain setter when the wallpaper manager failed
            val isSuccessful = if (!isSetByManager && f != null) {
                // Resolves to the imported two-argument setWallpaper(context, file), not to this
                // single-argument member.
                setWallpaper(context, f)
            } else {
                isSetByManager
            }
            f?.also {
                withContext(Dispatchers.IO) { it.delete() }
            }
            _resultEvent.value = Event(Result(isSuccessful, isSetByManager))
            // Despite its name, this holds the outcome text, while the location is passed as the
            // literal "both".
            val location = if (isSuccessful) "ok" else "fail"
            reportWallpaperDetailPageSetAs(
                wallpaper,
                source,
                "both",
                location,
            )
        }
    }
}
