/*
 * Turns proximity readings into pocket events. A covered flag makes an uncovered reading count
 * only after a covered one. startSensors and stopSensors bracket the listening, and on a device
 * without a proximity sensor nothing registers and no callback ever fires.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Watches the proximity sensor: covering it (the phone in a pocket) calls onPocketOff, and
 * uncovering it after that (the phone taken out) calls onPocketDetected.
 */
class PocketDetector(context: Context, val listener: PocketListener) : SensorEventListener {
    interface PocketListener {
        fun onPocketDetected()
        fun onPocketOff()
    }

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val proximity: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
    /**
     * True after a near reading until the next far one; it starts false, so a first far reading
     * reports nothing.
     */
    private var covered = false

    fun startSensors() {
        proximity?.let { sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL) }
    }

    /**
     * Removes this listener from every sensor it was registered for.
     */
    fun stopSensors() = sensorManager.unregisterListener(this)

    override fun onSensorChanged(event: SensorEvent) {
        // Near means a reading below the sensor's maximum range: with a range of 5, a reading of 0
        // is near and 5 is far.
        val near = event.values[0] < (proximity?.maximumRange ?: 5f)
        if (near) {
            covered = true
            // Sent for every near reading, so repeated near events repeat the call.
            listener.onPocketOff()
        } else if (covered) {
            covered = false
            listener.onPocketDetected()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}
