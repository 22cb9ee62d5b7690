package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_service

import android.app.WallpaperInfo
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Looper
import android.preference.Preference
import android.preference.PreferenceActivity
import android.service.wallpaper.WallpaperService
import android.view.Surface
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.time.Duration

/** A surface whose canvas draws into a bitmap, as the wallpaper host would hand one to an engine. */
class BitmapSurface(val bitmap: Bitmap) : Surface() {
    override fun lockCanvas(inOutDirty: Rect?) = Canvas(bitmap)

    override fun unlockCanvasAndPost(canvas: Canvas) {}
}

/** The wallpaper's entry in the manifest, as the picker lists it. */
fun wallpaper(service: String): WallpaperInfo {
    val app = RuntimeEnvironment.getApplication()
    val name = app.packageName + "." + service
    val found = app.packageManager.queryIntentServices(Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA)
        .single { it.serviceInfo.name == name }
    return WallpaperInfo(app, found)
}

/** A new engine of the wallpaper's service, shown on a surface that draws into the bitmap. */
fun engine(info: WallpaperInfo, bitmap: Bitmap): WallpaperService.Engine {
    val serviceClass = Class.forName(info.serviceName).asSubclass(WallpaperService::class.java)
    val engine = Robolectric.buildService(serviceClass).create().get().onCreateEngine()
    val holder = WallpaperService.Engine::class.java.getDeclaredField("mSurfaceHolder").apply { isAccessible = true }.get(engine)
    holder.javaClass.superclass.getDeclaredField("mSurface").apply { isAccessible = true }.set(holder, BitmapSurface(bitmap))
    WallpaperService.Engine::class.java.getDeclaredField("mDrawingAllowed").apply { isAccessible = true }.setBoolean(engine, true)
    engine.onSurfaceChanged(engine.surfaceHolder, PixelFormat.RGBA_8888, bitmap.width, bitmap.height)
    engine.onVisibilityChanged(true)
    return engine
}

/** The frame on the surface after a second of app time. */
fun frame(bitmap: Bitmap): Bitmap {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    return bitmap.copy(Bitmap.Config.ARGB_8888, false)
}

fun count(frame: Bitmap, color: Int): Int {
    val pixels = IntArray(frame.width * frame.height)
    frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
    return pixels.count { it == color }
}

/** Taps the preference with the key in a settings screen. */
fun tap(screen: PreferenceActivity, key: String) {
    val adapter = screen.preferenceScreen.rootAdapter
    screen.listView.performItemClick(null, (0 until adapter.count).first { (adapter.getItem(it) as Preference).key == key }, 0)
}

/** Chooses the item with the text in the dialog that is open. */
fun choose(item: String) {
    val dialog = ShadowAlertDialog.getLatestAlertDialog()
    dialog.listView.performItemClick(null, shadowOf(dialog).items.indexOf(item), 0)
}

/**
 * Each canvas live wallpaper as the wallpaper picker starts it: the service from the manifest, its
 * engine on a 1080 x 1920 surface, a frame of its clock each second, and its settings screen.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CanvasWallpapersTest(private val service: String) {
    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun services() = listOf(
            "Wallpaper_service.ClockWallpaperService", "Wallpaper_service.DigitalClock_Wallpaper_Service",
            "wallpaperService.ClockWallpaperServiceMainScreen", "extra_service.ClockWallpaperServiceNew",
            "extra_service.ClockWallpaperService_new", "extra_service.ClockWallpaperService_two",
            "extra_service.ClockWallpaperService_three", "extra_service.ClockWallpaperService_four",
            "extra_service.ClockWallpaperService_five", "extra_service.ClockWallpaperService_six",
            "extra_service.ClockWallpaperservice_seven", "extra_service.Clockwallppaerservice_nine",
        ).map { arrayOf(it) }
    }

    private val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)

    private fun save(frame: Bitmap, suffix: String = "") {
        val out = File("target/screenshots/wallpaper-${service.substringAfter('.')}$suffix.png")
        out.parentFile.mkdirs()
        out.outputStream().use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun drawsItsClockAtTheCurrentTimeAndTheColourChosenInItsSettings() {
        val info = wallpaper(service)
        val engine = engine(info, bitmap)
        val first = frame(bitmap)
        save(first)
        assertTrue("nothing drawn", count(first, 0) < first.width * first.height * 99 / 100)
        // The second clock's twelve sits on its grey ring at the top: the number's white outline shows there.
        if (service.endsWith("_two")) assertTrue("the hour numbers are hidden under the ring",
            (530..550).any { x -> (453..467).any { y -> Color.red(first.getPixel(x, y)) > 200 } })
        if (service.endsWith("_two")) assertEquals("no background colour", Color.BLACK, first.getPixel(5, 5))
        Thread.sleep(1000)
        assertFalse("the clock does not move with the time", first.sameAs(frame(bitmap)))
        // The surface changes while the wallpaper is shown (a rotation): the clock goes on.
        engine.onSurfaceChanged(engine.surfaceHolder, PixelFormat.RGBA_8888, bitmap.width, bitmap.height)
        val changed = frame(bitmap)
        Thread.sleep(1000)
        assertFalse("the clock stops after a surface change", changed.sameAs(frame(bitmap)))

        val settings = info.settingsActivity ?: return // these read settings no screen of theirs sets
        val screen = Robolectric.buildActivity(Class.forName(settings).asSubclass(PreferenceActivity::class.java)).setup().get()
        val adapter = screen.preferenceScreen.rootAdapter
        val key = (0 until adapter.count).map { (adapter.getItem(it) as Preference).key }.firstOrNull { it.startsWith("selectsecondColor") }
            ?: return // the digital clock's screen holds switches (DigitalClockWallpaperTest)
        tap(screen, key)
        assertEquals(0, count(frame(bitmap), Color.GREEN))
        choose("Green")
        val chosen = frame(bitmap)
        save(chosen, "-green")
        assertTrue("the chosen colour is not drawn", count(chosen, Color.GREEN) > 0)
    }
}

/** The faces placed off the centre or on a landscape surface: each part keeps to the dial it belongs to. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CanvasWallpaperFacesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val sp = app.resources.displayMetrics.scaledDensity

    /** The engine after its first frame, with the alignment that the apply screen stores. */
    private fun shown(service: String, width: Int, height: Int, alignment: String? = null): WallpaperService.Engine {
        app.getSharedPreferences(app.getString(R.string.smart_clock_shared_prefrences), 0).edit()
            .putString(app.getString(R.string.clock_alignment_value), alignment).commit()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val engine = engine(wallpaper(service), bitmap)
        frame(bitmap)
        return engine
    }

    /** One part drawn alone on a clear layer of the surface's size. */
    private fun part(width: Int, height: Int, draw: (Canvas) -> Unit) =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }

    @Test
    fun theSecondClocksHandsKeepTheirLengthAllRoundAndItsShadowRingFollowsABottomRightFace() {
        val centred = shown("extra_service.ClockWallpaperService_two", 1080, 1920) as ClockWallpaperService_two.ClockEngine
        val right = part(1080, 1920) { centred.drawHand(it, 15.0, false, false) } // the minute hand at a quarter past
        val up = part(1080, 1920) { centred.drawHand(it, 0.0, false, false) }
        val rightReach = (540 until 1080).last { right.getPixel(it, 960) != 0 } - 540
        val upReach = 960 - (0..960).first { up.getPixel(540, it) != 0 }
        assertTrue("$rightReach against $upReach", Math.abs(rightReach - upReach) <= 1)

        val corner = shown("extra_service.ClockWallpaperService_two", 1080, 1920, "bottom_right") as ClockWallpaperService_two.ClockEngine
        val ring = part(1080, 1920) { corner.drawShadowRing(it) }
        val radius = corner.ringRadius + corner.outerRadius - (50 * sp).toInt()
        assertNotEquals(0, ring.getPixel((1080 - 1080 * 0.81f / 2 - radius).toInt(), (1920 - 1080 * 0.81f / 2 - 30).toInt()))
    }

    @Test
    fun theThirdClocksMarksStayOnItsDialOnALandscapeSurface() {
        val engine = shown("extra_service.ClockWallpaperService_three", 1920, 1080) as ClockWallpaperService_three.ClockEngine
        val marks = part(1920, 1080) { engine.drawTicks(it) }
        // The three o'clock mark, halfway along its length, on a dial sized by the short side
        assertNotEquals(0, marks.getPixel((960 + (540 - 10 * sp) / 1.75f).toInt(), 540))
    }

    @Test
    fun theNinthClocksHourTicksAreAsLargeInATopRightFaceAsInACentredOne() {
        val engine = shown("extra_service.Clockwallppaerservice_nine", 1080, 1920, "top_right") as Clockwallppaerservice_nine.ClockEngine
        val ticks = part(1080, 1920) { engine.drawHourTicks(it) }
        assertNotEquals(0, ticks.getPixel((1080 - 1080 * 0.81f / 2 + (540 - 10 * sp) / 1.55f).toInt(), (1080 * 0.81f / 2 + 40).toInt()))
    }
}
