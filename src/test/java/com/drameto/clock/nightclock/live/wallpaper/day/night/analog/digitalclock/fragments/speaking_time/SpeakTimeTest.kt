/*
 * Covers the time-speaking features: the speak-time screen reached from the alarm tab's menu, the
 * shake rule in ShakeDetector and the pocket rule in ServiceLockScreen. Fake accelerometer and
 * proximity sensors are registered with the shadow SensorManager, and their events are fed to the
 * detector or the service directly. The text-to-speech engine only speaks after its init listener
 * reports success, so spoken() triggers that callback itself and then reads the last utterance.
 * Spoken times are compared against the clock read both before and after the event, because the
 * minute can change in between.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.speaking_time

import android.Manifest
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import adapters.MainMenuAdapter
import app.binding.MainFragmentBinding
import app.util2.AppUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.MainAppFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.AlarmViewFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.ServiceLockScreen
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.ShakeDetector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

/** Speaking the time: the speak-time screen from the alarm tab's menu, the shake rule and the pocket rule. */
@RunWith(RobolectricTestRunner::class)
class SpeakTimeTest {
    private val app = RuntimeEnvironment.getApplication()
    // Lists are built on Dispatchers.IO, so real time passes too before the main looper runs.
    private fun idle(times: Int = 1) = repeat(times) { Thread.sleep(150); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
    /**
     * A maximum range of 5 makes 5 the far reading of a proximity sensor and 0 the near reading.
     */
    private fun sensor(type: Int) = ShadowSensor.newInstance(type).also {
        shadowOf(it).setMaximumRange(5f)
        // The sensor is added to the shadow manager, so code that asks the SensorManager for this
        // type finds it.
        shadowOf(app.getSystemService(SensorManager::class.java)).addSensor(it)
    }
    /**
     * Builds a sensor event with the given values in axis order.
     */
    private fun event(sensor: Sensor, vararg values: Float) = SensorEventBuilder.newBuilder(sensor, values).build()
    /**
     * Formats the time as, for example, "03:07 PM", the format the spoken text is compared
     * against.
     */
    private fun now() = SimpleDateFormat("hh:mm aa", Locale.US).format(Date())

    /** The engine is ready: TextToSpeech calls the listener the code gave it; returns what it then said. */
    private fun spoken(tts: TextToSpeech?): String? =
        tts?.let { shadowOf(it).onInitListener.onInit(TextToSpeech.SUCCESS); shadowOf(it).lastSpokenText }

    private fun openSpeakTime(): SpeakingFragment {
        // The debounce is reset before launch so the menu clicks below aren't ignored.
        AppUtils.lastTimestamp = 0L
        app.getSharedPreferences("SmartNightClock", Context.MODE_PRIVATE).edit()
            .putBoolean("KEY_INTRO", true).putBoolean("isPrivacy", true).commit()
        val activity = Robolectric.buildActivity(LaunchAppActivity::class.java).setup().get().also { idle(8) }
        val outer = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val main = outer.childFragmentManager.primaryNavigationFragment as MainAppFragment
        // This bottom button opens the alarm tab's fragment in the inner nav host.
        DataBindingUtil.getBinding<MainFragmentBinding>(main.requireView())!!.navStopwatch.performClick()
        idle(4)
        val inner = main.childFragmentManager.findFragmentById(R.id.nav_main_fragment) as NavHostFragment
        val menu = (inner.childFragmentManager.primaryNavigationFragment as AlarmViewFragment).binding!!.frameRecycler
        val adapter = menu.adapter as MainMenuAdapter
        // A holder of view type 0 is created and bound to position 5 directly, without a layout
        // pass. Clicking its root runs the same listener a row tap would run. The cast on return
        // expects this row to open the speaking screen.
        adapter.createViewHolder(menu, 0).also { adapter.bindViewHolder(it, 5) }.binding.rootLayout.performClick()
        idle(3)
        return outer.childFragmentManager.primaryNavigationFragment as SpeakingFragment
    }

    /**
     * The switch is held pressed during the click and released afterwards, so the change is
     * handled as a user press.
     */
    private fun press(switch: SwitchCompat) { switch.isPressed = true; switch.performClick(); switch.isPressed = false }

    @Test
    fun shakeToSpeakStartsTheServiceWhichSaysTheTimeOnAShakeAndNothingWhenOff() {
        // The accelerometer is registered before the screen opens, so the service can find it.
        val accelerometer = sensor(Sensor.TYPE_ACCELEROMETER)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val screen = openSpeakTime()
        val shake = screen.binding!!.shakeTopTextSwitch
        press(shake)
        idle(3)
        // Turning the shake switch on must start ServiceLockScreen. The intent is taken from the
        // shadow's queue.
        val started = shadowOf(app).nextStartedService
        assertEquals(ServiceLockScreen::class.java.name, started.component!!.className)
        // The service is built with the very intent the screen sent. create() and startCommand()
        // run its start-up as the system would.
        val service = Robolectric.buildService(ServiceLockScreen::class.java, started).create().startCommand(0, 1).get()
        idle(3) // the screen tells the service two seconds after it started

        // Two readings of 30 m/s² on one axis, about 3 g, are sent 600 ms apart in real time.
        fun shakeTwice() = repeat(2) { Thread.sleep(600); service.shakeDetector!!.onSensorChanged(event(accelerometer, 30f, 0f, 0f)) }
        val before = now()
        shakeTwice()
        val said = spoken(service.tts)!!
        // The assertion message is the spoken text, so a failure shows what was actually said.
        assertTrue(said, said == "The Time is $before" || said == "The Time is ${now()}")

        // Pressing the switch again turns shaking off. The six seconds of looper time cover the
        // delayed notice to the service.
        press(shake) // off
        idle(6)
        val last = service.tts
        shakeTwice()
        // The engine is the same instance as before, so no new speech engine was created for the
        // later shakes.
        assertTrue(last === service.tts)
    }

    @Test
    fun aShakeIsAPushAboveOneAndAHalfG() {
        var shakes = 0
        // The callback counts shakes so each reading's effect can be checked separately.
        val detector = ShakeDetector(app).apply { listener = object : ShakeDetector.ShakeCallback { override fun onShake() { shakes++ } } }
        val accelerometer = sensor(Sensor.TYPE_ACCELEROMETER)
        // The detector must be listening, or readings are not counted.
        detector.isListening = true
        // 1.4 g is about 13.73 m/s² on the z axis and must not count as a shake.
        detector.onSensorChanged(event(accelerometer, 0f, 0f, 1.4f * 9.80665f))
        assertEquals(0, shakes)
        // 1.6 g is about 15.69 m/s² and counts on this single reading, which puts the threshold
        // between the two values.
        detector.onSensorChanged(event(accelerometer, 0f, 0f, 1.6f * 9.80665f))
        assertEquals(1, shakes)
    }

    @Test
    fun takingThePhoneOutOfThePocketSaysTheTime() {
        val proximity = sensor(Sensor.TYPE_PROXIMITY)
        // The preference is committed before the service is created, so the service sees the
        // pocket feature switched on.
        app.getSharedPreferences("SmartNightClock", Context.MODE_PRIVATE).edit()
            .putBoolean("POCKET_DETECTION_FEATURE_ON_OFF", true).commit()
        val service = Robolectric.buildService(ServiceLockScreen::class.java).create().startCommand(0, 1).get()
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        // A far reading alone, with no earlier near reading, must not speak.
        sensors.sendSensorEventToListeners(event(proximity, 5f))
        assertNull(service.tts)
        sensors.sendSensorEventToListeners(event(proximity, 0f)) // covered: in the pocket
        // Covering the sensor must not speak either. Only the following near-to-far change does.
        assertNull(service.tts)
        val before = now()
        sensors.sendSensorEventToListeners(event(proximity, 5f)) // uncovered: taken out
        val said = spoken(service.tts)!!
        assertTrue(said, said == "The Time is $before" || said == "The Time is ${now()}")
    }
}
