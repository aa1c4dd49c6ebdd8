/*
 * Three threads share the work. Gyroscope callbacks on the main thread turn tilt into per-layer
 * offsets. A main-scope coroutine loads the layer and mask bitmaps on the IO dispatcher and hands
 * a finished Scene to the renderer. The GL thread uploads that scene as textures and draws each
 * frame from the latest offsets. The scene and the offset lists are the only state the GL thread
 * reads, and each is published whole through a volatile field. Callers construct the engine, call
 * start with an image and pair resume with pause; destroy leaves the view blank until the next
 * start.
 */
package com.kk.parallax3d.engine

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.GLUtils
import com.bumptech.glide.Glide
import com.kk.orientationprovider.GyroscopeOrientationProvider
import com.kk.parallax3d.engine.gl.ParallaxSurfaceView
import com.kk.parallax3d.model.ParallaxImage
import com.kk.parallax3d.model.Power
import com.kk.parallax3d.model.Resolution
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Draws a [ParallaxImage] on a [ParallaxSurfaceView]: the layers, in index order over the
 * background colour, each shifted by its power times the device tilt the gyroscope reports, so
 * layers with a larger power move more. Images are loaded with Glide at [resolution]. The
 * callbacks run on the main thread: [onStart] when a load begins, [onLoad] when the layers are
 * ready, [onError] when one could not be loaded.
 */
class ParallaxEngine(
    private val view: ParallaxSurfaceView,
    private val context: Context,
    private val resolution: Resolution,
    private val onStart: (() -> Unit)? = null,
    private val onLoad: (() -> Unit)? = null,
    private val onError: (() -> Unit)? = null,
) {
    private val orientationProvider = GyroscopeOrientationProvider(context)
    private val renderer = LayerRenderer()
    /**
     * Main-thread scope, so the scene is set and the callbacks run on the main thread once the IO
     * work returns.
     */
    private val scope = MainScope()
    /**
     * Only the latest start's load may finish; start and destroy cancel it.
     */
    private var loadJob: Job? = null
    private var image: ParallaxImage? = null
    /**
     * Last tilt from the provider, each value between -1 and 1.
     */
    private var tiltX = 0f
    private var tiltY = 0f

    /**
     * Current shift of each layer (in index order) as a fraction of the view size; x to the
     * right, y down.
     */
    @Volatile
    private var layerOffsets: List<PointF> = emptyList()

    /**
     * Per layer, the shift its mask follows, or null for a layer without a mask; same order and
     * length as layerOffsets.
     */
    @Volatile
    private var maskOffsets: List<PointF?> = emptyList()

    init {
        view.setRenderer(renderer)
        // renderMode needs the GL thread that setRenderer creates, so this order matters. Drawing
        // is continuous because offset changes never request a render.
        view.renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
        orientationProvider.orientationListener = { x, y ->
            tiltX = x
            tiltY = y
            updateOffsets()
        }
    }

    /** Loads and shows [image], replacing any earlier one. */
    fun start(image: ParallaxImage) {
        this.image = image
        // Offsets switch to the new image's layers at once, while the old scene may still be
        // drawn; the renderer uses zero for any index the lists lack.
        updateOffsets()
        loadJob?.cancel()
        onStart?.invoke()
        loadJob = scope.launch {
            try {
                // Glide's blocking get must not run on the main thread. Every layer and mask
                // bitmap loads one after another before anything is shown.
                val layers = withContext(Dispatchers.IO) {
                    sortedLayers(image).map { layer ->
                        LoadedLayer(loadBitmap(layer.url), layer.mask?.let { loadBitmap(it.url) })
                    }
                }
                // A single volatile write publishes the whole scene. The GL thread uploads it on
                // its next frame because it is no longer the uploaded one.
                renderer.scene = Scene(parseColor(image.backgroundColor), layers)
                onLoad?.invoke()
            } catch (e: CancellationException) {
                // A cancelled load ends here, so it neither replaces the scene nor reports an
                // error.
                throw e
            } catch (e: Exception) {
                // Any bitmap that fails aborts the whole load; the previous scene stays on screen.
                onError?.invoke()
            }
        }
    }

    /** Follows the gyroscope and draws continuously. */
    fun resume() {
        orientationProvider.start()
        view.onResume()
    }

    fun pause() {
        orientationProvider.stop()
        view.onPause()
    }

    /** Drops the scene and stops the sensor; a later [start] loads again. */
    fun destroy() {
        loadJob?.cancel()
        orientationProvider.stop()
        // The next frame deletes the textures and clears to black.
        renderer.scene = null
    }

    private fun sortedLayers(image: ParallaxImage) = image.layers.sortedBy { it.index }

    /**
     * Example: power.x 1 at tiltX 0.5 gives 1 × 0.5 × 0.1 = 0.05, a shift of 5% of the view width.
     */
    private fun offsetOf(power: Power) = PointF(power.x * tiltX * MAX_SHIFT, power.y * tiltY * MAX_SHIFT)

    /**
     * Both lists are rebuilt whole, so the GL thread never sees a half-filled list.
     */
    private fun updateOffsets() {
        val layers = image?.let { sortedLayers(it) } ?: emptyList()
        maskOffsets = layers.map { layer -> layer.mask?.let { offsetOf(it.power) } }
        layerOffsets = layers.map { offsetOf(it.power) }
    }

    /** Decoded large enough to cover the view with the room the shift needs. */
    private fun loadBitmap(url: String): Bitmap = Glide.with(context).asBitmap().load(url)
        .skipMemoryCache(true)
        .submit((resolution.width * (1 + 2 * MAX_SHIFT)).toInt(), (resolution.height * (1 + 2 * MAX_SHIFT)).toInt())
        .get()

    /**
     * A colour Color.parseColor cannot read, such as an empty or misspelled one, becomes black
     * instead of failing the load.
     */
    private fun parseColor(color: String): Int = try {
        Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        Color.BLACK
    }

    private class LoadedLayer(val bitmap: Bitmap, val mask: Bitmap?)

    private class Scene(val backgroundColor: Int, val layers: List<LoadedLayer>)

    /**
     * GL side: uploads a new scene's bitmaps as textures (again after a context loss) and draws
     * each layer as a quad scaled by 1 + 2 x [MAX_SHIFT], centre-cropped and shifted by its offset.
     */
    private inner class LayerRenderer : GLSurfaceView.Renderer {
        @Volatile
        var scene: Scene? = null
        /**
         * Scene whose bitmaps are in textures, compared by identity with scene.
         */
        private var uploaded: Scene? = null
        /**
         * Two slots per layer: 2i for the layer and 2i+1 for its mask; the mask slot is generated
         * even when the layer has none.
         */
        private var textures = IntArray(0)
        private var program = 0
        /**
         * Start at 1 so that bindTexture's aspect ratio never divides by zero before
         * onSurfaceChanged.
         */
        private var viewWidth = 1
        private var viewHeight = 1
        /**
         * Direct, native-order buffer, as glVertexAttribPointer reads it outside the Java heap.
         */
        private val quad = ByteBuffer.allocateDirect(QUAD.size * 4).order(ByteOrder.nativeOrder())
            .asFloatBuffer().apply { put(QUAD).position(0) }

        override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
            // A new context makes every old name invalid. The texture array is dropped without
            // glDeleteTextures, and clearing uploaded forces the current scene to upload on the
            // next frame.
            program = buildProgram()
            textures = IntArray(0)
            uploaded = null
        }

        override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
            GLES20.glViewport(0, 0, width, height)
            viewWidth = width
            viewHeight = height
        }

        override fun onDrawFrame(gl: GL10?) {
            val current = scene
            if (current !== uploaded) upload(current)
            val color = current?.backgroundColor ?: Color.BLACK
            GLES20.glClearColor(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, 1f)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            // With no scene only the background is drawn.
            if (current == null) return
            GLES20.glUseProgram(program)
            GLES20.glEnable(GLES20.GL_BLEND)
            // Premultiplied-alpha blending, matching the premultiplied pixels GLUtils uploads from
            // Android bitmaps; layers later in the list cover earlier ones.
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
            val position = GLES20.glGetAttribLocation(program, "aPos")
            GLES20.glEnableVertexAttribArray(position)
            GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, quad)
            // Read once per frame, so every layer of a frame uses the same snapshot.
            val offsets = layerOffsets
            val masks = maskOffsets
            current.layers.forEachIndexed { i, layer ->
                val offset = offsets.getOrNull(i) ?: PointF()
                val maskOffset = masks.getOrNull(i)
                // Clip space spans 2 units per view size, hence × 2; y is negated because GL's y
                // points up. Example: offset.x 0.05 becomes 0.1.
                GLES20.glUniform2f(uniform("uOffset"), offset.x * 2, -offset.y * 2)
                // Scale 1.2 makes the quad span -1.2..1.2, overhanging each edge by 10% of the
                // view, the room a shift of up to MAX_SHIFT needs.
                GLES20.glUniform2f(uniform("uScale"), 1 + 2 * MAX_SHIFT, 1 + 2 * MAX_SHIFT)
                bindTexture(0, textures[2 * i], "uTex", "uTexRect", layer.bitmap)
                GLES20.glUniform1f(uniform("uHasMask"), if (layer.mask != null) 1f else 0f)
                if (layer.mask != null && maskOffset != null) {
                    bindTexture(1, textures[2 * i + 1], "uMask", "uMaskRect", layer.mask)
                    val scale = 1 + 2 * MAX_SHIFT
                    // The mask is sampled in the layer quad's UV space, which spans 1.2 views, so
                    // the view-fraction difference is divided by scale. Example: layer 0.05, mask
                    // 0.02 gives 0.03 / 1.2 = 0.025.
                    GLES20.glUniform2f(uniform("uMaskShift"), (offset.x - maskOffset.x) / scale, (offset.y - maskOffset.y) / scale)
                }
                // Four vertices as a strip draw the two triangles of the quad.
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
            }
        }

        /**
         * Looked up by name on every call, so it stays valid after the program is rebuilt.
         */
        private fun uniform(name: String) = GLES20.glGetUniformLocation(program, name)

        private fun bindTexture(unit: Int, texture: Int, sampler: String, rect: String, bitmap: Bitmap) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture)
            GLES20.glUniform1i(uniform(sampler), unit)
            // Centre-crop: the part of the bitmap with the view's aspect ratio.
            val viewAspect = viewWidth / viewHeight.toFloat()
            val bitmapAspect = bitmap.width / bitmap.height.toFloat()
            // Example: view 1080×1920 (0.5625) and a square bitmap (1.0). The bitmap is wider, so
            // sw = 0.5625 and th = 1. The rect is then (0.21875, 0, 0.78125, 1).
            val sw = if (bitmapAspect > viewAspect) viewAspect / bitmapAspect else 1f
            val th = if (bitmapAspect > viewAspect) 1f else bitmapAspect / viewAspect
            GLES20.glUniform4f(uniform(rect), (1 - sw) / 2, (1 - th) / 2, (1 + sw) / 2, (1 + th) / 2)
        }

        private fun upload(current: Scene?) {
            // Also run with a null scene, which deletes the textures and leaves the array empty.
            if (textures.isNotEmpty()) GLES20.glDeleteTextures(textures.size, textures, 0)
            textures = IntArray(2 * (current?.layers?.size ?: 0))
            if (textures.isNotEmpty()) GLES20.glGenTextures(textures.size, textures, 0)
            current?.layers?.forEachIndexed { i, layer ->
                texImage(textures[2 * i], layer.bitmap)
                // A layer without a mask leaves its mask slot empty.
                layer.mask?.let { texImage(textures[2 * i + 1], it) }
            }
            uploaded = current
        }

        private fun texImage(texture: Int, bitmap: Bitmap) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture)
            // No mipmaps are uploaded, so the min filter must be one that needs none. Otherwise
            // GLES treats the texture as incomplete.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            // Clamping keeps samples past 0..1, as a shifted mask can produce, on the edge pixels
            // instead of wrapping to the opposite side.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        }

        private fun buildProgram(): Int {
            val program = GLES20.glCreateProgram()
            GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER))
            GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER))
            GLES20.glLinkProgram(program)
            return program
        }

        /**
         * Compile and link status are not read; a failed shader shows up only as nothing drawn.
         */
        private fun shader(type: Int, source: String): Int = GLES20.glCreateShader(type).also {
            GLES20.glShaderSource(it, source)
            GLES20.glCompileShader(it)
        }
    }

    private companion object {
        /** Largest layer shift, as a fraction of the view size, at full tilt and power 1. */
        const val MAX_SHIFT = 0.1f

        /**
         * Bottom-left, bottom-right, top-left, top-right: the order a triangle strip needs to
         * cover clip space from -1 to 1.
         */
        val QUAD = floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)

        /**
         * vUv maps -1..1 to 0..1 with v flipped, so v 0 is the bitmap's top row.
         */
        const val VERTEX_SHADER = """
            attribute vec2 aPos;
            uniform vec2 uScale;
            uniform vec2 uOffset;
            varying vec2 vUv;
            void main() {
                vUv = vec2(aPos.x + 1.0, 1.0 - aPos.y) * 0.5;
                gl_Position = vec4(aPos * uScale + uOffset, 0.0, 1.0);
            }
        """

        /**
         * Layer colour times the mask's alpha at the shifted point; with uHasMask 0, mix gives a
         * factor of 1 and the mask sample has no effect.
         */
        const val FRAGMENT_SHADER = """
            precision mediump float;
            uniform sampler2D uTex;
            uniform sampler2D uMask;
            uniform vec4 uTexRect;
            uniform vec4 uMaskRect;
            uniform vec2 uMaskShift;
            uniform float uHasMask;
            varying vec2 vUv;
            void main() {
                vec4 color = texture2D(uTex, mix(uTexRect.xy, uTexRect.zw, vUv));
                float mask = texture2D(uMask, mix(uMaskRect.xy, uMaskRect.zw, vUv + uMaskShift)).a;
                gl_FragColor = color * mix(1.0, mask, uHasMask);
            }
        """
    }
}
