/*
 * Shows a preview of a DIY wallpaper: a placeholder image plus, depending on the wallpaper
 * subtype, a video player, a parallax surface or a gravity box renderer inflated into a content
 * frame. initPreviewLayout must be called once with a lifecycle and a wallpaper. It picks the
 * content view, wires its loading callbacks to the placeholder and spinner, and then registers
 * this view as a lifecycle observer, so that resume, stop and destroy drive the parallax and
 * gravity views. In upload mode the image is sized from its height, and onMeasure forces the
 * layout to the ratio returned by screenRatio.
 */
package com.valvobex.wallpaper.ui.diy.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.valvobex.jbox2d.BoxRendererView
import com.valvobex.util.screenRatio
import com.valvobex.videowallpaper.ExoPlayerBuilder
import com.valvobex.view.gone
import com.valvobex.view.hide
import com.valvobex.view.show
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.databinding.LayoutDiyGravityBinding
import com.valvobex.wallpaper.databinding.LayoutDiyParallaxBinding
import com.valvobex.wallpaper.databinding.LayoutDiyPreviewBinding
import com.valvobex.wallpaper.databinding.LayoutDiyVideoBinding
import com.valvobex.wallpaper.misc.report.reportRuntimeException
import com.valvobex.wallpaper.ui.detail.view.ParallaxPreviewSurfaceView
import com.valvobex.wallpaper.ui.video.LiveWpController
import com.valvobex.wallpaper.ui.video.LiveWpControllerImpl

class DiyPreviewLayout @JvmOverloads constructor(
    private val mContext: Context,
    private val attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(mContext, attributeSet, defStyleAttr), LifecycleEventObserver {

    private val binding: LayoutDiyPreviewBinding

    /**
     * Set only by initPreviewLayout; the lifecycle handlers read it, and they run only after that
     * call registers the observer.
     */
    private lateinit var diyWallpaper: DiyWallpaper
    private var mLifecycle: Lifecycle? = null
    private var videoPlayer: SimpleExoPlayer? = null
    private var playerView: PlayerView? = null
    private var parallaxView: ParallaxPreviewSurfaceView? = null
    private var boxView: BoxRendererView? = null
    private lateinit var liveWpController: LiveWpController

    /**
     * Width-to-height ratio that onMeasure uses outside preview mode; a value of zero turns that
     * resizing off.
     */
    private var ratio: Float = screenRatio(mContext)
    /**
     * Read from the XML attribute during init. Changing it after initPreviewLayout does not redo
     * the upload-mode layout.
     */
    var previewType: Int = TYPE_PREVIEW

    init {
        binding = LayoutDiyPreviewBinding.inflate(LayoutInflater.from(mContext), this, true)
        initAttr()
    }

    /**
     * Any exception from a lifecycle handler is reported here instead of being thrown into the
     * lifecycle dispatch.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) = try {
        dispatchStateEvent(event)
    } catch (e: Exception) {
        reportRuntimeException(e)
    }

    /**
     * ON_ANY and any other event fall through to a no-op.
     */
    private fun dispatchStateEvent(event: Lifecycle.Event) = when (event) {
        Lifecycle.Event.ON_CREATE -> onCreate()
        Lifecycle.Event.ON_START -> onStart()
        Lifecycle.Event.ON_RESUME -> onResume()
        Lifecycle.Event.ON_PAUSE -> onPause()
        Lifecycle.Event.ON_STOP -> onStop()
        Lifecycle.Event.ON_DESTROY -> onDestroy()
        else -> {
        }
    }

    private fun initAttr() {
        val ta = mContext.obtainStyledAttributes(attributeSet, R.styleable.DiyPreviewLayout)
        // If the attribute is absent, preview mode is used.
        previewType = if (ta.hasValue(R.styleable.DiyPreviewLayout_previewType)) {
            ta.getInt(R.styleable.DiyPreviewLayout_previewType, TYPE_PREVIEW)
        } else {
            TYPE_PREVIEW
        }
        ta.recycle()
    }

    /**
     * Inflates exactly one subtype layout into flContent and keeps a reference to its main view.
     * Each call adds another child, so this must run only once. For other subtypes, flContent is
     * hidden and only the image shows.
     */
    private fun initDiyContentView() {
        val inflater = LayoutInflater.from(mContext)
        when (diyWallpaper) {
            is DiyVideoWallpaper -> {
                val videoBinding = LayoutDiyVideoBinding.inflate(inflater, binding.flContent, true)
                playerView = videoBinding.playerView
            }
            is DiyParallaxWallpaper -> {
                val contentBinding =
                    LayoutDiyParallaxBinding.inflate(inflater, binding.flContent, true)
                parallaxView = contentBinding.parallaxView
            }
            is DiyGravityWallpaper -> {
                val contentBinding =
                    LayoutDiyGravityBinding.inflate(inflater, binding.flContent, true)
                boxView = contentBinding.boxView
            }
            else -> binding.flContent.gone()
        }
    }

    /**
     * Bypasses Glide's memory cache, so every call loads the image again rather than reusing a
     * bitmap already held in memory.
     */
    private fun loadUriToImage(imgUri: String) {
        Glide.with(mContext)
            .load(imgUri)
            .skipMemoryCache(true)
            .into(binding.imageView)
    }

    /**
     * Order matters: the content view must exist before upload-mode sizing, which needs
     * playerView, and before the subtype settings, which use the inflated views.
     */
    fun initPreviewLayout(lifecycle: Lifecycle, wallpaper: DiyWallpaper) {
        try {
            mLifecycle = lifecycle
            this.diyWallpaper = wallpaper

            initDiyContentView()

            if (previewType == TYPE_UPLOAD) {
                initUploadModeAttributeView()
            }

            val imgUri = diyWallpaper.imgUrl ?: ""

            // The parallax case loads no placeholder here; its image comes from toParallaxImage
            // each time onResume runs.
            when (wallpaper) {
                is DiyVideoWallpaper -> {
                    initVideoWallpaperViewSettings(lifecycle)
                }
                is DiyParallaxWallpaper -> {
                    initParallaxViewSettings()
                }
                is DiyGravityWallpaper -> {
                    loadUriToImage(imgUri)
                    initGravityWallpaperViewSettings()
                }
                else -> {
                    loadUriToImage(imgUri)
                }
            }
            // Added last: a lifecycle that is already resumed replays its events at once, and
            // onResume needs the wallpaper and the views set up above.
            lifecycle.addObserver(this)
        } catch (e: Exception) {
            reportRuntimeException(e)
        }
    }

    private fun initGravityWallpaperViewSettings() {

        // Returns early if the wallpaper is not a gravity wallpaper, leaving boxView unconfigured.
        val wallpaper = diyWallpaper as? DiyGravityWallpaper ?: return

        // While loading, the placeholder and spinner show. On success both hide to reveal the
        // renderer. On error the placeholder stays visible as a fallback.
        boxView?.let { view ->
            view.setOnLoadStart {
                binding.imageView.show()
                binding.loadingBar.show()
            }
            view.setOnLoadEnd {
                binding.imageView.hide()
                binding.loadingBar.hide()
            }
            view.setOnLoadError {
                binding.imageView.show()
                binding.loadingBar.hide()
            }
            view.setBoxElements(wallpaper.toBoxElements())
            // Started here and again on every resume; onStop stops it.
            view.start()
        }
    }

    private fun initParallaxViewSettings() {
        parallaxView?.apply {
            onParallaxLoadStart = {
                binding.imageView.show()
                binding.loadingBar.show()
            }
            onParallaxLoadEnd = {
                binding.imageView.hide()
                binding.loadingBar.hide()
            }
            // Unlike the gravity case, an error here also hides the placeholder.
            onParallaxLoadError = {
                binding.imageView.hide()
                binding.loadingBar.hide()
            }
        }
    }

    private fun initUploadModeAttributeView() {


        // Video uses a fixed-height resize mode. Other subtypes make the image match its parent's
        // height, with the width following the image's aspect through adjustViewBounds. The cast
        // assumes the image sits in a ConstraintLayout.
        when (diyWallpaper) {
            is DiyVideoWallpaper -> {
                playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            }
            else -> {
                binding.imageView.adjustViewBounds = true
                val params = binding.imageView.layoutParams as ConstraintLayout.LayoutParams
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                binding.imageView.layoutParams = params
            }
        }

    }

    private fun initVideoWallpaperViewSettings(lifecycle: Lifecycle) {
        videoPlayer = ExoPlayerBuilder(mContext).build()
        videoPlayer?.let {
            liveWpController = LiveWpControllerImpl(it)
        }
        // Registered before the URL check, so the controller follows the lifecycle even when there
        // is no video URL.
        lifecycle.addObserver(liveWpController)

        val videoUrl = (diyWallpaper as DiyVideoWallpaper).videoUrl ?: return

        // The video URL itself is handed to the placeholder image, which is shown until
        // swapPlayerView's views take over.
        loadUriToImage(videoUrl)
        liveWpController.swapPlayerView(playerView, binding.imageView, binding.loadingBar)
        liveWpController.prepare(videoUrl)
    }

    private fun onCreate() {
    }

    private fun onStart() {
    }

    /**
     * start is called with a fresh parallax image on every resume, not only the first one, and is
     * followed by resume.
     */
    private fun onResume() {
        when (diyWallpaper) {
            is DiyParallaxWallpaper -> {
                val wallpaper = diyWallpaper as DiyParallaxWallpaper
                parallaxView?.start(wallpaper.toParallaxImage())
                parallaxView?.resume()
            }
            is DiyGravityWallpaper -> {
                boxView?.start()
            }
        }
    }

    private fun onPause() {
    }

    /**
     * Video playback is left to the LiveWpController observer. Only the parallax and gravity views
     * are handled here.
     */
    private fun onStop() {
        when (diyWallpaper) {
            is DiyParallaxWallpaper -> parallaxView?.pause()
            is DiyGravityWallpaper -> boxView?.stop()
        }
    }

    /**
     * The box callbacks are cleared before destroy so that no load event can reach the binding
     * after teardown.
     */
    private fun onDestroy() {
        when (diyWallpaper) {
            is DiyParallaxWallpaper -> {
                parallaxView?.destroy()
            }
            is DiyGravityWallpaper -> {
                boxView?.apply {
                    setOnLoadEnd(null)
                    setOnLoadError(null)
                    setOnLoadStart(null)
                    destroy()
                }
            }
        }
    }

    /**
     * Outside preview mode, one exact dimension sets the other from ratio, and padding is excluded
     * from the ratio. Example: ratio 0.5, width EXACTLY 1080, height AT_MOST and no padding give a
     * height of (1080 / 0.5 + 0.5).toInt() = 2160, made EXACTLY. If both sides are exact, or
     * neither is, the specs pass through unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (previewType == TYPE_PREVIEW) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            var finalWidthMeasureSpec = widthMeasureSpec
            var finalHeightMeasureSpec = heightMeasureSpec
            val tmpWidthMode = MeasureSpec.getMode(widthMeasureSpec)
            val tmpHeightMode = MeasureSpec.getMode(heightMeasureSpec)

            var widthSize = MeasureSpec.getSize(widthMeasureSpec)
            var heightSize = MeasureSpec.getSize(heightMeasureSpec)
            widthSize -= paddingLeft + paddingRight
            heightSize -= paddingTop + paddingBottom
            if (tmpWidthMode == MeasureSpec.EXACTLY && tmpHeightMode != MeasureSpec.EXACTLY && ratio != 0F) {
                // Adding 0.5f before toInt rounds to the nearest pixel instead of truncating.
                val heightWithoutPadding = (widthSize / ratio + 0.5f).toInt()
                finalHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    heightWithoutPadding + paddingTop + paddingBottom,
                    MeasureSpec.EXACTLY
                )
            } else if (tmpWidthMode != MeasureSpec.EXACTLY && tmpHeightMode == MeasureSpec.EXACTLY && ratio != 0F) {
                val widthWithoutPadding = (heightSize * ratio + 0.5f).toInt()
                finalWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    widthWithoutPadding + paddingLeft + paddingRight,
                    MeasureSpec.EXACTLY
                )
            }
            super.onMeasure(finalWidthMeasureSpec, finalHeightMeasureSpec)
        }
    }

    companion object {
        private const val TAG = "DiyPreviewLayout"
        /**
         * These values match the integers the previewType XML attribute can hold.
         */
        const val TYPE_PREVIEW = 0x1
        const val TYPE_UPLOAD = 0x2
    }
}
