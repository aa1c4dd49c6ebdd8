/*
 * Supplies the live wallpaper engine, which picks a renderer for the current surface: a text
 * prompt in landscape, otherwise a physics box renderer driven by sensor impulses. The box
 * configuration comes from GravityWallpaperSettings, from its cache for the preview and from
 * stored settings otherwise. It is handed to an OnlineElementsProvider, whose listener fills the
 * box renderer with a background and elements. Non-preview engines register for settings changes
 * so that a saved configuration restarts loading. Destroying the engine destroys the provider.
 */
package com.valvobex.gwp

import android.graphics.drawable.Drawable
import android.hardware.SensorManager
import android.service.wallpaper.WallpaperService
import com.valvobex.jbox2d.BoxElements
import com.valvobex.jbox2d.BoxElementsListener
import com.valvobex.jbox2d.BoxRenderer
import com.valvobex.jbox2d.DrawableElement
import com.valvobex.jbox2d.OnlineElementsProvider
import com.valvobex.jbox2d.Renderer
import com.valvobex.jbox2d.SensorImpulseProvider
import com.valvobex.jbox2d.TextRenderer
import com.valvobex.wallpaper.R

class GravityWallpaperService : RunnableWallpaperService() {
    override fun onCreateEngine(): WallpaperService.Engine = BoxWallpaperEngine()

    inner class BoxWallpaperEngine : WallpaperEngine(), GravityWallpaperSettings.OnBoxElementsChangedListener {
        private var elementsProvider: OnlineElementsProvider? = null

        // Restarts loading only while a provider exists and the current renderer is a BoxRenderer;
        // in landscape the provider is null, so the change is ignored.
        override fun onBoxElementsChanged(boxElements: BoxElements) {
            val elementsProvider = elementsProvider ?: return
            if (renderer is BoxRenderer) {
                elementsProvider.start(this@GravityWallpaperService, boxElements)
            }
        }

        override fun onCreateRender(): Renderer? {
            // Runs whenever the base engine needs a new renderer, so the previous provider is
            // destroyed first and its listener no longer targets a replaced renderer.
            elementsProvider?.destroy()
            elementsProvider = null
            // For example, a 1920x1080 surface gets a TextRenderer with no provider and no change
            // listener.
            if (surfaceWidth > surfaceHeight) {
                return TextRenderer(getString(R.string.rotate_to_portrait))
            }
            // A null configuration returns null, so the base engine starts no drawing loop and
            // retries on the next visible change.
            val boxElements = if (isPreview) {
                GravityWallpaperSettings.getPreviewBoxElements()
            } else {
                GravityWallpaperSettings.getBoxElements(this@GravityWallpaperService)
            } ?: return null

            val elementsProvider = OnlineElementsProvider().apply {
                setBoxElementsListener(object : BoxElementsListener {
                    // The renderer is checked when results arrive, so results are dropped unless
                    // it is still a BoxRenderer; old elements are cleared before new ones are
                    // added.
                    override fun onResourceReady(
                        bgDrawable: Drawable,
                        drawableElements: List<DrawableElement>,
                    ) {
                        (renderer as? BoxRenderer)?.let {
                            it.removeAllElements()
                            it.setBgDrawable(bgDrawable)
                            it.addElements(drawableElements)
                        }
                    }

                    // On failure the renderer keeps whatever it currently shows.
                    override fun onLoadFailed(throwable: Throwable) {

                    }

                })
                start(this@GravityWallpaperService, boxElements)
            }
            this.elementsProvider = elementsProvider
            // The settings hold a single listener, so the most recently created non-preview engine
            // receives changes.
            if (!isPreview) {
                GravityWallpaperSettings.setOnBoxElementsChangedListener(this)
            }
            val sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
            return BoxRenderer(SensorImpulseProvider(sensorManager))
        }

        override fun onDestroy() {
            super.onDestroy()
            elementsProvider?.destroy()
            if (!isPreview) {
                GravityWallpaperSettings.setOnBoxElementsChangedListener(null)
            }
        }
    }
}
