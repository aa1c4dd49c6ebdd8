/*
 * Runs the gravity scene. start routes each impulse reading into the world's gravity,
 * onSurfaceChanged builds a world sized to the surface with walls and one body per element, and
 * onDrawFrame steps the physics once, then paints the background and every body. Elements added
 * before the surface has a size are kept and get bodies when the world is built. Each body carries
 * its element as userData, which drawing reads back.
 */
package com.valvobex.jbox2d

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import org.jbox2d.collision.shapes.CircleShape
import org.jbox2d.collision.shapes.PolygonShape
import org.jbox2d.common.Vec2
import org.jbox2d.dynamics.Body
import org.jbox2d.dynamics.BodyDef
import org.jbox2d.dynamics.BodyType
import org.jbox2d.dynamics.FixtureDef
import org.jbox2d.dynamics.World
import kotlin.math.max
import kotlin.math.min

/**
 * Physics scene of the gravity wallpaper: a jbox2d world whose walls are the surface edges, one
 * body per [DrawableElement], drawn over a centre-cropped background. The world's y axis points
 * down like the Canvas. The impulse provider's values become the world's gravity, so the bodies
 * fall toward the side the device is tilted to.
 */
class BoxRenderer(private val impulseProvider: ImpulseProvider) : Renderer {

    private var world: World? = null
    /**
     * Every added element, kept so a rebuilt world can recreate their bodies; bodies holds only
     * those of the current world.
     */
    private val elements = mutableListOf<DrawableElement>()
    private val bodies = mutableListOf<Body>()
    private var bgDrawable: Drawable? = null
    private var width = 0
    private var height = 0

    /** Pixels per metre: the surface is [WORLD_WIDTH] metres wide. */
    private var ratio = 1f
    /**
     * Kept outside the world so a world built later starts with the latest tilt. The default pulls
     * toward the bottom, since y points down.
     */
    private var gravity = Vec2(0f, DEFAULT_GRAVITY)

    override fun start() {
        impulseProvider.impulseListener = { x, y -> setGravity(x, y) }
        impulseProvider.start()
    }

    override fun stop() {
        impulseProvider.stop()
    }

    override fun destroy() {
        // Stopping first ends the readings, and the bodies are destroyed while the world still
        // exists, before it is dropped.
        stop()
        impulseProvider.impulseListener = null
        removeAllElements()
        world = null
        bgDrawable = null
    }

    /** Builds the world for this size and puts every element into it. */
    override fun onSurfaceChanged(width: Int, height: Int) {
        // The same size with a live world, e.g. 1080x1920 twice, keeps the current world. After
        // destroy, world is null, so the same size builds a new one.
        if (width <= 0 || height <= 0 || (width == this.width && height == this.height && world != null)) return
        this.width = width
        this.height = height
        // With a 1080 px wide surface, ratio is 108 pixels per metre.
        ratio = width / WORLD_WIDTH
        val newWorld = World(gravity)
        createWalls(newWorld)
        world = newWorld
        bodies.clear()
        elements.forEachIndexed { index, element -> bodies += createBody(newWorld, element, index) }
        updateBgBounds()
    }

    /** Advances the world one step and draws the background and the bodies. */
    override fun onDrawFrame(canvas: Canvas) {
        // The step is fixed at 1/60 s, so the simulation advances the same amount each frame,
        // whatever the real frame interval.
        world?.step(TIME_STEP, VELOCITY_ITERATIONS, POSITION_ITERATIONS)
        bgDrawable?.draw(canvas)
        bodies.forEach { body ->
            val element = body.userData as DrawableElement
            // Sizes come from sizeOf exactly as in createBody, so the drawn image matches its
            // body.
            val halfW = sizeOf(element.drawable.intrinsicWidth) / 2
            val halfH = sizeOf(element.drawable.intrinsicHeight) / 2
            canvas.save()
            // Body positions are centres, so the canvas origin moves there and the bounds below
            // are centred on it.
            canvas.translate(metersToPixels(body.position.x, ratio), metersToPixels(body.position.y, ratio))
            canvas.rotate(radiansToDegrees(body.angle))
            element.drawable.setBounds(-halfW.toInt(), -halfH.toInt(), halfW.toInt(), halfH.toInt())
            element.drawable.draw(canvas)
            canvas.restore()
        }
    }

    fun removeAllElements() {
        bodies.forEach { world?.destroyBody(it) }
        bodies.clear()
        elements.clear()
    }

    fun setBgDrawable(drawable: Drawable) {
        bgDrawable = drawable
        updateBgBounds()
    }

    fun addElements(list: List<DrawableElement>) {
        list.forEach { element ->
            elements += element
            // elements.size - 1 is the index just added, so new elements continue the grid after
            // the existing ones.
            world?.let { bodies += createBody(it, element, elements.size - 1) }
        }
    }

    private fun setGravity(x: Float, y: Float) {
        gravity = Vec2(x, y)
        world?.gravity = gravity
        // Resting bodies sleep, and a new gravity alone does not wake them.
        bodies.forEach { it.isAwake = true }
    }

    /** Element size in pixels; images without a size get a tenth of the surface width. */
    private fun sizeOf(intrinsic: Int): Float = if (intrinsic > 0) intrinsic.toFloat() else width / 10f

    /** Places element [index] in a grid over the upper part of the surface. */
    private fun createBody(world: World, element: DrawableElement, index: Int): Body {
        val w = sizeOf(element.drawable.intrinsicWidth)
        val h = sizeOf(element.drawable.intrinsicHeight)
        val cell = max(w, h)
        // Example: a 1080x1920 surface and a 120x100 image give cell 120 and 9 columns. Index 10
        // lands in column 1, row 1, at x = 1.5 * 120 = 180 and y = 1.5 * 120 = 180 pixels.
        val columns = max(1, (width / cell).toInt())
        val x = (index % columns + 0.5f) * width / columns
        // Rows that would pass the bottom edge are held at height - cell / 2, so their bodies
        // start overlapping there.
        val y = min((index / columns + 0.5f) * cell, height - cell / 2)
        val body = world.createBody(BodyDef().apply {
            type = BodyType.DYNAMIC
            position.set(pixelsToMeters(x, ratio), pixelsToMeters(y, ratio))
        })
        val shape = if (element.isCircle) {
            CircleShape().apply { m_radius = pixelsToMeters(min(w, h) / 2, ratio) }
        } else {
            PolygonShape().apply { setAsBox(pixelsToMeters(w / 2, ratio), pixelsToMeters(h / 2, ratio)) }
        }
        body.createFixture(FixtureDef().apply {
            this.shape = shape
            density = element.density
            friction = 0.3f
            restitution = 0.3f
        })
        body.userData = element
        return body
    }

    /** Four static boxes just outside the surface edges. */
    private fun createWalls(world: World) {
        val w = pixelsToMeters(width.toFloat(), ratio)
        val h = pixelsToMeters(height.toFloat(), ratio)
        val t = 1f
        // Each row is centre x, centre y, half width and half height: the top, bottom, left and
        // right walls, each t thick, with their inner faces on the surface edges. Top and bottom
        // reach t past each side to close the corners. The bodies keep BodyDef's default static
        // type and get density 0, so they never move.
        listOf(
            floatArrayOf(w / 2, -t, w / 2 + t, t), floatArrayOf(w / 2, h + t, w / 2 + t, t),
            floatArrayOf(-t, h / 2, t, h / 2 + t), floatArrayOf(w + t, h / 2, t, h / 2 + t),
        ).forEach { (cx, cy, hx, hy) ->
            world.createBody(BodyDef().apply { position.set(cx, cy) })
                .createFixture(PolygonShape().apply { setAsBox(hx, hy) }, 0f)
        }
    }

    /** Centre-crops the background over the surface. */
    private fun updateBgBounds() {
        val bg = bgDrawable ?: return
        val iw = bg.intrinsicWidth
        val ih = bg.intrinsicHeight
        // An image without a size, such as a colour drawable, is stretched over the whole surface.
        if (iw <= 0 || ih <= 0) {
            bg.setBounds(0, 0, width, height)
            return
        }
        // Example: a 1000x1000 image on 1080x1920 gives scale max(1.08, 1.92) = 1.92, so the
        // bounds are 1920x1920 from x -420 to 1500, with the sides cut off.
        val scale = max(width / iw.toFloat(), height / ih.toFloat())
        val dw = (iw * scale).toInt()
        val dh = (ih * scale).toInt()
        bg.setBounds((width - dw) / 2, (height - dh) / 2, (width + dw) / 2, (height + dh) / 2)
    }

    private companion object {
        const val WORLD_WIDTH = 10f
        const val DEFAULT_GRAVITY = 10f
        const val TIME_STEP = 1f / 60f
        const val VELOCITY_ITERATIONS = 8
        const val POSITION_ITERATIONS = 3
    }
}
