/*
 * Drives the gravity, parallax and video live wallpaper engines under Robolectric with native
 * graphics, feeding them test sensor readings and generated PNG files. Each test first stores the
 * engine's settings, then creates the service and its engine and brings the engine up through
 * surface and visibility calls. It then reads private fields (the physics world, the layer
 * offsets, the player) by reflection to check what the engine did. Sensors are added to the shadow
 * SensorManager before the engine is created, and each test ends by hiding and destroying the
 * engine.
 */
package com.valvobex.wallpaper.engines

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.PointF
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Looper
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.kk.parallax.threed.wallpaper.ParallaxWallpaperService
import com.kk.parallax.threed.wallpaper.ParallaxWallpaperSettings
import com.kk.parallax3d.model.Layer
import com.kk.parallax3d.model.ParallaxImage
import com.kk.parallax3d.model.Power
import com.valvobex.gwp.GravityWallpaperService
import com.valvobex.gwp.GravityWallpaperSettings
import com.valvobex.jbox2d.BoxElements
import com.valvobex.jbox2d.BoxRenderer
import com.valvobex.jbox2d.Element
import com.valvobex.videowallpaper.VideoWallpaperService
import com.valvobex.videowallpaper.setVideoWallpaperInfoForService
import org.jbox2d.dynamics.BodyType
import org.jbox2d.dynamics.World
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.util.ReflectionHelpers
import com.valvobex.wallpaper.run.attachAsLive
import java.io.File

@RunWith(RobolectricTestRunner::class)
// The engines need no app start-up (ads, billing, remote config), so a plain Application is used.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveWallpaperEnginesTest {

    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * Test sensors are added through this manager's shadow, and events are pushed through it to
     * the listeners the engines registered.
     */
    private val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /**
     * The shadow creates a sensor of the given type and makes the SensorManager list it; the
     * sensor is returned so events can name it as their source.
     */
    private fun addSensor(type: Int): Sensor = ShadowSensor.newInstance(type).also { shadowOf(sensorManager).addSensor(it) }

    /**
     * Builds one SensorEvent for the sensor, with its timestamp in nanoseconds and the given
     * values, and hands it to every listener registered on the shadow manager.
     */
    private fun sendSensorEvent(sensor: Sensor, timestamp: Long, vararg values: Float) {
        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(sensor).setTimestamp(timestamp).setValues(values).build()
        )
    }

    /**
     * Writes a square, single-colour PNG into the cache directory and returns its path, so the
     * engines load real image files; PNG is lossless, so the quality argument of 100 has no
     * effect.
     */
    private fun png(name: String, color: Int, size: Int): String {
        val file = File(app.cacheDir, name)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    @Test
    fun gravityEngineBodiesFallTowardTheTilt() {
        val accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER)
        val element = png("element.png", Color.RED, 120)
        // The three elements share one image but differ in their other two arguments (1, 2, 3 and
        // 0, 1, 0), and the background is a separate 64-pixel blue image.
        GravityWallpaperSettings.setPreviewBoxElements(
            BoxElements("#000000", png("bg.png", Color.BLUE, 64), List(3) { Element(element, 1f + it, it % 2) })
        )
        // Runs after the preview elements are set and before the service is created, so the engine
        // starts from these elements.
        GravityWallpaperSettings.flushAndNotifyBoxElementsChange(app)
        // (The provider keys elements by value, so equal elements would become one body.)

        val service = Robolectric.setupService(GravityWallpaperService::class.java)
        val engine = service.onCreateEngine()
        attachAsLive(engine)
        // The engine gets a 1080×1920 surface, the same size as the canvas the frames are drawn on
        // below.
        engine.onSurfaceChanged(engine.surfaceHolder, PixelFormat.RGBA_8888, 1080, 1920)
        engine.onVisibilityChanged(true)
        val renderer = ReflectionHelpers.getField<BoxRenderer>(engine, "renderer")
        // The jbox2d World keeps its bodies as a singly linked list starting at bodyList, which
        // dynamicBodies walks through next.
        val world = ReflectionHelpers.getField<World>(renderer, "world")
        // Only dynamic bodies are counted, so the three elements are told apart from any static
        // bodies in the world.
        fun dynamicBodies() = generateSequence(world.bodyList) { it.next }.filter { it.type == BodyType.DYNAMIC }.toList()

        // The images load on IO threads and reach the renderer through the main looper; the
        // engine's frame loop keeps reposting itself, so tasks run one at a time.
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass runs one main-looper task and sleeps 5 ms to give the IO threads time. The
        // loop stops at three bodies or after 10 seconds, and the assert that follows reports the
        // count in either case.
        while (dynamicBodies().size < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).runOneTask()
            Thread.sleep(5)
        }
        assertEquals(3, dynamicBodies().size)
        // Starting x positions, in body-list order; the check below compares each body with its
        // own entry by index.
        val startX = dynamicBodies().map { it.position.x }

        // Right edge down: the accelerometer reads -g on x, and the bodies roll to the right.
        sendSensorEvent(accelerometer, 1L, -9.8f, 0f, 0f)
        val canvas = Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888))
        // Draws 180 frames straight into an offscreen canvas while the last accelerometer reading
        // (-9.8 on x) stands. The bodies move between frames only because drawing advances the
        // world.
        repeat(180) { renderer.onDrawFrame(canvas) }

        // Each body must end more than 4 world units right of where it started, which assumes the
        // body list keeps its order between the two reads.
        dynamicBodies().forEachIndexed { i, body -> assertTrue("body $i x=${body.position.x}", body.position.x > startX[i] + 4f) }
        engine.onVisibilityChanged(false)
        engine.onDestroy()
    }

    @Test
    fun parallaxLayerOffsetsFollowTheGyroscope() {
        val gyroscope = addSensor(Sensor.TYPE_GYROSCOPE)
        // The assertions expect offset 1 to move and offset 0 to stay put. That matches the layer
        // numbered 1 (power 1, 1) and the layer numbered 0 (power 0, 0), not the order of this
        // list.
        ParallaxWallpaperSettings.setParallaxImage(
            app, ParallaxImage(
                "#000000", listOf(
                    Layer(1, png("front.png", Color.RED, 32), Power(1f, 1f), null),
                    Layer(0, png("back.png", Color.BLUE, 32), Power(0f, 0f), null),
                )
            )
        )
        val service = Robolectric.setupService(ParallaxWallpaperService::class.java)
        val engine = service.onCreateEngine() as ParallaxWallpaperService.WallpaperEngine
        attachAsLive(engine)
        // Unlike the gravity test, this engine is brought up through onCreate on its surface
        // holder rather than onSurfaceChanged.
        engine.onCreate(engine.surfaceHolder)
        engine.onVisibilityChanged(true)
        // The !! fails the test at once if onCreate left no GL engine.
        val parallax = engine.gLEngine!!
        // The offsets the engine's renderer draws each layer at.
        fun layerOffsets() = ReflectionHelpers.getField<List<PointF>>(parallax, "layerOffsets")
        // Before any gyroscope event, the layer with power sits at x 0.
        assertEquals(0f, layerOffsets()[1].x, 0f)

        // Turning around the device's y axis shifts the layer with power, not the static one.
        sendSensorEvent(gyroscope, 1_000_000_000L, 0f, 2f, 0f)
        sendSensorEvent(gyroscope, 1_100_000_000L, 0f, 2f, 0f)
        val right = layerOffsets()
        assertEquals(0f, right[0].x, 0f)
        assertTrue("offset ${right[1].x}", right[1].x > 0.01f)
        // The x and z rates are zero, so the vertical offset must stay exactly 0.
        assertEquals(0f, right[1].y, 0f)

        // A reading 200 ms later at -4 rad/s, twice the rate in the other direction, must carry
        // the moving layer past zero to the left.
        sendSensorEvent(gyroscope, 1_300_000_000L, 0f, -4f, 0f)
        assertTrue("offset ${layerOffsets()[1].x}", layerOffsets()[1].x < 0f)
        engine.onVisibilityChanged(false)
        engine.onDestroy()
    }

    @Test
    fun videoEnginePreparesThePlayerOnTheStoredFile() {
        // The file holds 64 zero bytes, not a playable video, so the checks cover only what the
        // player was given and the buffering state it stays in.
        val video = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64)) }
        app.setVideoWallpaperInfoForService(1, Uri.fromFile(video), 0)

        val service = Robolectric.setupService(VideoWallpaperService::class.java)
        val engine = service.onCreateEngine() as VideoWallpaperService.VideoEngine
        // This engine gets no attachAsLive call before onCreate, unlike the other two.
        engine.onCreate(engine.surfaceHolder)
        engine.onVisibilityChanged(true)

        // The player is read by reflection; its media item's URI must be the stored file, set to
        // repeat all and to play when ready.
        val player = ReflectionHelpers.getField<SimpleExoPlayer>(engine, "player")
        assertEquals(Uri.fromFile(video), player.currentMediaItem!!.playbackProperties!!.uri)
        assertEquals(Player.STATE_BUFFERING, player.playbackState)
        assertEquals(Player.REPEAT_MODE_ALL, player.repeatMode)
        assertTrue(player.playWhenReady)
        engine.onDestroy()
    }
}
