/*
 * Drives the DIY wallpaper screens end to end under Robolectric, starting each activity from the
 * intent the previous one recorded and handing crop results back by hand. The chooseBackground
 * helper sets the source and diy_type in KVParams, then opens the background chooser, picks a
 * freshly drawn red and blue PNG and runs the crop screen through crop. Tests then take
 * nextStartedActivity to follow the flow to preview, editor, complete or upload screens. The tests
 * check crop output pixels, what the store lists after a parallax save, that a save is refused
 * when a layer file is missing, the zip the upload produces, and the 20 MB video size limit.
 */
package com.valvobex.wallpaper.diy

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.ParallaxLayer
import com.valvobex.wallpaper.run.StubServer
import com.valvobex.wallpaper.run.ShadowGLSurfaceViewWithSurface
import com.valvobex.wallpaper.run.ShadowSurfaceViewWithSurface
import com.valvobex.wallpaper.run.idleFor
import com.valvobex.wallpaper.run.pickFile
import com.valvobex.wallpaper.ui.KVParams
import com.valvobex.wallpaper.ui.diy.bg.DiyChoseBgActivity
import com.valvobex.wallpaper.ui.dialog.InstructionsDialog
import com.valvobex.wallpaper.ui.diy.action.DiyActionActivity
import com.valvobex.wallpaper.ui.diy.complete.DiyCompleteActivity
import com.valvobex.wallpaper.ui.diy.crop.CropActivity
import com.valvobex.wallpaper.ui.diy.upload.DiyUploadActivity
import com.valvobex.wallpaper.ui.diy.parallax.DiyParallaxActivity
import com.valvobex.wallpaper.ui.diy.preview.DiyPreviewActivity
import com.valvobex.wallpaper.ui.diy.resource.DiyResourceImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.RandomAccessFile
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ShadowSurfaceViewWithSurface::class, ShadowGLSurfaceViewWithSurface::class])
class DiyTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The read permission is granted before each test, so the album and file pickers find it
     * already held.
     */
    @Before
    fun grantStorage() = shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)

    /** A 1200 x 800 PNG, red left half and blue right half. */
    private fun photo(): File {
        // The 1200 x 800 size is what the square-crop test relies on: its shorter side, 800,
        // becomes the side of the 1:1 result.
        val bitmap = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888)
        // The order of these calls matters. Blue fills the whole bitmap first, then the clip
        // limits the red fill to x 0..599, which is the left half. Clipping after the red fill
        // would leave the image all red.
        Canvas(bitmap).apply { drawColor(Color.BLUE); clipRect(0, 0, 600, 800); drawColor(Color.RED) }
        // The nanoTime suffix gives each call its own file, so a test that picks two photos never
        // overwrites the first one.
        return File(app.cacheDir, "photo-${System.nanoTime()}.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    /**
     * The class comes from the intent's component name, so the caller's T must match the activity
     * that was actually started. setup() runs the activity through create, start and resume before
     * returning it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> start(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    /** Starts the activity the app started last. */
    private fun <T : Activity> next(): T = start(shadowOf(app).nextStartedActivity!!)

    /**
     * After the click, the looper gets 300 ms so that any posted work and started activities
     * settle before the next step.
     */
    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick().also { idleFor(300) }

    /** Clicks the list item (or other clickable view) that shows `text`. */
    private fun tap(activity: Activity, text: String) {
        // findViewsWithText also returns views whose text only contains `text`, ignoring case, so
        // the next line keeps just the exact match.
        val found = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        var view = found.first { (it as TextView).text == text }
        // The walk climbs from the label to its nearest clickable ancestor, such as the list row
        // that owns the click listener.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        idleFor(300)
    }

    /**
     * Runs the crop screen `caller` opened: `setUp` chooses the tool, Next crops; the result goes
     * back to `caller`. Returns the cropped file.
     */
    private fun crop(caller: Activity, setUp: CropActivity.() -> Unit = {}): File {
        // This takes the most recent startActivityForResult request from `caller`. Its intent is
        // needed again later to route the result back.
        val request = shadowOf(caller).nextStartedActivityForResult
        val cropScreen = start<CropActivity>(request.intent)
        idleFor(500)
        cropScreen.setUp()
        idleFor(300)
        click(cropScreen, R.id.tv_diy_control)
        // The loop polls for at most 100 rounds of 100 ms, about 10 s in total, and stops idling
        // once the crop screen is finishing.
        repeat(100) { if (!cropScreen.isFinishing) idleFor(100) }
        val result = shadowOf(cropScreen)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The result is delivered to `caller` under the original request intent, so it arrives
        // with the matching request code.
        shadowOf(caller).receiveResult(request.intent, result.resultCode, result.resultIntent)
        idleFor(500)
        // The output_uri extra is read as a file path, so the crop result must be a file URI.
        return File(result.resultIntent.getParcelableExtra<Uri>("output_uri")!!.path!!)
    }

    /**
     * Opens the background chooser for DIY `type` as the type picker does, picks [photo] on the
     * gallery tile and crops it with `setUp`. Returns the cropped file.
     */
    private fun chooseBackground(type: Int, setUp: CropActivity.() -> Unit = {}): File {
        // The chooser reads source and diy_type from KVParams, so they must be set before it
        // starts.
        KVParams.put("source", "test").put("diy_type", type)
        val chooser = start<DiyChoseBgActivity>(Intent(app, DiyChoseBgActivity::class.java))
        idleFor(500)
        click(chooser, R.id.rl_chose_album)
        pickFile(chooser, photo())
        idleFor(500)
        return crop(chooser, setUp)
    }

    @Test
    fun pickedImageCroppedToOneToOneComesOutSquareAndIsPreviewed() {
        // The third child of the ratio bar is taken to be 1:1. Cropping the 1200 x 800 photo to
        // 1:1 must give 800 x 800.
        val cropped = chooseBackground(1) { findViewById<ViewGroup>(R.id.aspectRatioLayout).getChildAt(2).performClick() }
        val bitmap = BitmapFactory.decodeFile(cropped.path)
        assertEquals(bitmap.width, bitmap.height)
        assertEquals(800, bitmap.height)
        // Once the chooser receives the crop result, it must move on to the preview screen.
        assertEquals(DiyPreviewActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun shapeCropLeavesTheOutsideTransparent() {
        // Samples are taken two pixels inside opposite corners, which the shape crop must leave
        // with alpha 0, and at the center, which must stay fully opaque.
        val bitmap = BitmapFactory.decodeFile(chooseBackground(1) { click(this, R.id.iv_menu_shape) }.path)
        assertEquals(0, Color.alpha(bitmap.getPixel(2, 2)))
        assertEquals(0, Color.alpha(bitmap.getPixel(bitmap.width - 3, bitmap.height - 3)))
        assertEquals(255, Color.alpha(bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)))
    }

    @Test
    fun savedParallaxWithTwoLayersIsListedAfterRestartOfTheStoreAndItsFilesExist() {
        chooseBackground(3)
        // Diy type 3 sends the cropped background to the parallax editor instead of the preview.
        val editor = next<DiyParallaxActivity>()
        idleFor(1500)
        click(editor, R.id.add_layer)
        pickFile(editor, photo())
        idleFor(500)
        crop(editor)
        // Once the added layer is cropped, the control button leaves the editor for the preview,
        // where the positive button saves.
        click(editor, R.id.tv_diy_control)
        idleFor(1500)
        click(next<DiyPreviewActivity>(), R.id.tv_positive)
        idleFor(1500)
        assertEquals(DiyCompleteActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // A new DiyResourceImpl lists what was stored. There must be exactly one wallpaper, and it
        // must be a parallax one.
        val saved = runBlocking { DiyResourceImpl().queryAll() }.single() as DiyParallaxWallpaper
        assertEquals(2, saved.layers.size)
        (saved.layers.map { it.url } + saved.imgUrl!!).forEach { assertTrue(it, File(Uri.parse(it).path!!).isFile) }
    }

    @Test
    fun parallaxWhoseLayerCannotBeCopiedIsNotSaved() {
        val wallpaper = DiyParallaxWallpaper().apply {
            imgUrl = Uri.fromFile(photo()).toString()
            // gone.png is never created, so copying this layer must fail during the save.
            layers = listOf(ParallaxLayer().apply { index = 1; url = Uri.fromFile(File(app.cacheDir, "gone.png")).toString() })
        }
        KVParams.put("source", "test").put("diy_type", 3).put("diy_wallpaper", wallpaper)
        val preview = start<DiyPreviewActivity>(Intent(app, DiyPreviewActivity::class.java))
        click(preview, R.id.tv_positive)
        idleFor(1500)
        assertTrue(runBlocking { DiyResourceImpl().queryAll() }.isEmpty())
        // Both the empty store and the still-open preview are checked, so a failed save must
        // neither write a record nor leave the screen.
        assertFalse(preview.isFinishing)
    }

    @Test
    fun uploadSendsAZipWithConfigJson() {
        StubServer.start()
        // The folder is laid out by hand as the complete screen expects, with the preview image at
        // the top level and layer files under layers/.
        val folder = File(app.filesDir, "diy/parallax/1").apply { mkdirs() }
        val layer = photo().copyTo(File(folder, "layers/layer_1.png"))
        val wallpaper = DiyParallaxWallpaper().apply {
            imgUrl = Uri.fromFile(photo().copyTo(File(folder, "preview.png"))).toString()
            folderPath = folder.path
            layers = listOf(ParallaxLayer().apply { index = 1; url = Uri.fromFile(layer).toString() })
        }
        KVParams.put("source", "test").put("diy_type", 3).put("diy_wallpaper", wallpaper)
        click(start<DiyCompleteActivity>(Intent(app, DiyCompleteActivity::class.java)), R.id.tv_positive)
        val upload = next<DiyUploadActivity>()
        idleFor(300)
        // Exactly one instructions dialog must be showing over the upload screen, and its positive
        // button dismisses it before the form is filled.
        val instructions = upload.supportFragmentManager.fragments.filterIsInstance<InstructionsDialog>().single()
        instructions.requireView().findViewById<View>(R.id.positiveBtn).performClick()
        idleFor(300)
        upload.findViewById<EditText>(R.id.titleET).setText("Sky")
        upload.findViewById<EditText>(R.id.designerET).setText("Me")
        val uploads = File("target/uploads")
        // Names already in target/uploads are recorded first, so only a zip that appears after the
        // click counts.
        val before = uploads.list().orEmpty().toSet()
        click(upload, R.id.uploadBtn)
        // This waits at most 50 rounds of 100 ms for a new .zip to appear.
        repeat(50) { if (uploads.list().orEmpty().none { it !in before && it.endsWith(".zip") }) idleFor(100) }
        val zip = uploads.listFiles()!!.single { it.name !in before && it.name.endsWith(".zip") }
        ZipFile(zip).use { file ->
            val config = file.entries().toList().single { it.name.endsWith("config.json") }
            assertTrue(file.getInputStream(config).reader().readText().contains("parallaxImage"))
        }
    }

    @Test
    fun pickedVideoOver20MbIsRefusedAnd20MbIsPreviewed() {
        // Each call starts a new type picker and taps the video item found by its label.
        fun pickVideo(bytes: Long) {
            KVParams.put("source", "test")
            val typePicker = start<DiyActionActivity>(Intent(app, DiyActionActivity::class.java))
            tap(typePicker, app.getString(R.string.diy_action_item_video))
            // setLength makes a file of exactly `bytes` without writing content, which is enough
            // for a check that looks only at size.
            val video = File(app.cacheDir, "clip-$bytes.mp4").apply { RandomAccessFile(this, "rw").use { it.setLength(bytes) } }
            pickFile(typePicker, video)
            idleFor(500)
        }
        // One byte over 20 MiB, 20,971,521 bytes, must be refused with the size toast.
        pickVideo(20L * 1024 * 1024 + 1)
        assertEquals(app.getString(R.string.diy_action_select_video_size_fail, 20), ShadowToast.getTextOfLatestToast())
        // nextStartedActivity removes the entry it returns, so the later check sees only what the
        // second pick started.
        assertNotEquals(DiyPreviewActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        // Exactly 20 MiB, 20,971,520 bytes, must be accepted, which makes the limit inclusive.
        pickVideo(20L * 1024 * 1024)
        assertEquals(DiyPreviewActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}
