/*
 * Turns accelerometer readings into shake callbacks. Each sample's total acceleration is converted
 * to multiples of gravity. A sample above 1.5 g reports a shake to the ShakeCallback in listener,
 * unless a shake was reported in the previous 500 ms. Nothing is reported until listener is set
 * and startSensors has registered the sensor; stopSensors unregisters it and clears isListening.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeDetector(context: Context) : SensorEventListener {
    var accelerometer: Sensor? = null
    val sensorManager: SensorManager
    /**
     * Wall-clock time in milliseconds of the last reported shake; it starts at 0, so the first
     * strong sample always passes the 500 ms check.
     */
    var lastShakeTime: Long = 0
    var isListening = false
    var listener: ShakeCallback? = null

    interface ShakeCallback {
        fun onShake()
    }

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        try {
            if (null != listener && isListening) {
                val i = sensorEvent.values[0]
                val j = sensorEvent.values[1]
                val k = sensorEvent.values[2]
                val f1 = i / 9.80665f
                val f2 = j / 9.80665f
                val f3 = k / 9.80665f
                // Acceleration in units of standard gravity
                val d = sqrt(f1 * f1 + f2 * f2 + f3 * f3)
                // A device lying still reads about (0, 0, 9.81), which gives 1.0 g and no shake;
                // (14.71, 0, 9.81) gives sqrt(1.5² + 1²) ≈ 1.80 g and counts as a shake.
                if (d > 1.5f) {
                    val currentTime = System.currentTimeMillis()
                    if (lastShakeTime + 500 > currentTime) {
                        return
                    }
                    if (lastShakeTime + 3000 < currentTime) {
                    }
                    lastShakeTime = currentTime
                    listener?.onShake()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    // Shakes are reported only while the accelerometer is registered.
    fun startSensors() {
        accelerometer?.let { isListening = sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI) }
    }

    fun stopSensors() {
        sensorManager.unregisterListener(this)
        isListening = false
    }

    init {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        try {
            // On a device with no accelerometer the !! throws and the catch logs it, so
            // accelerometer stays null and startSensors never registers.
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)!!
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }
}
