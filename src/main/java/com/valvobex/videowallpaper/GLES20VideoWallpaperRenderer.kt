/*
 * Renders a video wallpaper with OpenGL ES 2.0. onSurfaceCreated compiles the program, makes an
 * external texture, wraps it in a SurfaceTexture and hands a Surface for it to the player, which
 * fills it with decoded frames. Each onDrawFrame latches the newest frame only when updatedFrame
 * shows one arrived, clears to black, and draws one scaled quad once the player has reported a
 * video size. That size is written on the player's thread and read on the GL thread, hence
 * volatile.
 */
package com.valvobex.videowallpaper

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.Looper
import android.view.Surface
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.video.VideoSize
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import kotlin.math.max

/**
 * Draws the frames [player] decodes into a SurfaceTexture (an external OES texture), scaled to
 * cover the surface and centred. The frame transform of the SurfaceTexture carries the video's
 * rotation.
 */
class GLES20VideoWallpaperRenderer(private val player: SimpleExoPlayer) : GLSurfaceView.Renderer {

    /** Frames made available since the last draw; counted by [FrameAvailableListener]. */
    @Volatile
    var updatedFrame: Int = 0

    @Volatile
    private var videoWidth = 0

    @Volatile
    private var videoHeight = 0
    /**
     * Starting at 1 means the aspect ratio never divides by zero before onSurfaceChanged.
     */
    private var surfaceWidth = 1
    private var surfaceHeight = 1
    private var program = 0
    private var surfaceTexture: SurfaceTexture? = null
    private val texMatrix = FloatArray(16)
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A direct buffer in native byte order, as glVertexAttribPointer reads client arrays. It holds
     * 4 bytes per float and is rewound after the put so drawing starts at the first vertex.
     */
    private val quad = ByteBuffer.allocateDirect(QUAD.size * 4).order(ByteOrder.nativeOrder())
        .asFloatBuffer().apply { put(QUAD).position(0) }

    init {
        // Until this fires with a size, onDrawFrame draws only the black clear.
        player.addListener(object : Player.Listener {
            override fun onVideoSizeChanged(videoSize: VideoSize) {
                videoWidth = videoSize.width
                videoHeight = videoSize.height
            }
        })
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        program = GLES20.glCreateProgram().also {
            GLES20.glAttachShader(it, shader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER))
            GLES20.glAttachShader(it, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER))
            GLES20.glLinkProgram(it)
        }
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0])
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        // A recreated GL context runs onSurfaceCreated again, and the texture from before is
        // released before being replaced.
        surfaceTexture?.release()
        val texture = SurfaceTexture(textures[0]).apply {
            setOnFrameAvailableListener(FrameAvailableListener(this@GLES20VideoWallpaperRenderer))
        }
        surfaceTexture = texture
        android.opengl.Matrix.setIdentityM(texMatrix, 0)
        // The player may only be used on its own (main) thread.
        val surface = Surface(texture)
        mainHandler.post { player.setVideoSurface(surface) }
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        surfaceWidth = width
        surfaceHeight = height
    }

    override fun onDrawFrame(gl: GL10?) {
        val texture = surfaceTexture ?: return
        if (updatedFrame > 0) {
            updatedFrame = 0
            // updateTexImage must run on the thread that owns the GL context, so frames are
            // latched here rather than in the listener. It takes only the newest frame.
            texture.updateTexImage()
            texture.getTransformMatrix(texMatrix)
        }
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        if (videoWidth <= 0 || videoHeight <= 0) return
        GLES20.glUseProgram(program)
        // Centre-crop: the quad grows along the axis where the video is relatively larger.
        val videoAspect = videoWidth / videoHeight.toFloat()
        val surfaceAspect = surfaceWidth / surfaceHeight.toFloat()
        // Example: a 16:9 video (1.78) on a 9:16 surface (0.5625) gives scale 3.16, so the quad
        // spans x from -3.16 to 3.16 and the sides are cut.
        val scale = max(videoAspect / surfaceAspect, surfaceAspect / videoAspect)
        val scaleX = if (videoAspect > surfaceAspect) scale else 1f
        val scaleY = if (videoAspect > surfaceAspect) 1f else scale
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "uScale"), scaleX, scaleY)
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0)
        val position = GLES20.glGetAttribLocation(program, "aPos")
        GLES20.glEnableVertexAttribArray(position)
        // Two floats per vertex, tightly packed with stride 0.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, quad)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }

    private fun shader(type: Int, source: String): Int = GLES20.glCreateShader(type).also {
        GLES20.glShaderSource(it, source)
        GLES20.glCompileShader(it)
    }

    private companion object {
        /**
         * Corners of the full clip square in triangle-strip order: lower left, lower right, upper
         * left, upper right.
         */
        val QUAD = floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)

        /**
         * Maps aPos from -1..1 to 0..1 texture coordinates, passed through the SurfaceTexture
         * matrix. Only the position is scaled, so the whole frame spreads over the enlarged quad.
         */
        const val VERTEX_SHADER = """
            attribute vec2 aPos;
            uniform vec2 uScale;
            uniform mat4 uTexMatrix;
            varying vec2 vUv;
            void main() {
                vUv = (uTexMatrix * vec4((aPos + 1.0) * 0.5, 0.0, 1.0)).xy;
                gl_Position = vec4(aPos * uScale, 0.0, 1.0);
            }
        """

        /**
         * The external-image extension is needed to sample a SurfaceTexture. uTex stays at unit 0,
         * where the texture was bound.
         */
        const val FRAGMENT_SHADER = """
            #extension GL_OES_EGL_image_external : require
            precision mediump float;
            uniform samplerExternalOES uTex;
            varying vec2 vUv;
            void main() {
                gl_FragColor = texture2D(uTex, vUv);
            }
        """
    }
}
