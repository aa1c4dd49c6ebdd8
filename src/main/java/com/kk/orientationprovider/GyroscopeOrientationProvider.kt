/*
 * Registers for gyroscope readings at game rate in start and unregisters in stop. Every reading
 * goes through onSensorChanged, which folds it into the two angles and passes them to
 * orientationListener. lastTimestamp and the angles are shared between readings. start resets only
 * the time base, so a restarted provider goes on from the tilt it last had. Events arrive on the
 * main thread, as the listener is registered without a Handler.
 */
package com.kk.orientationprovider

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Turns gyroscope rates into a device tilt: the rotation speeds around the device's y axis
 * (left/right) and x axis (towards/away) are integrated over time, slowly pulled back to zero so
 * that sensor drift does not pile up, and reported as values between -1 and 1 (1 = [MAX_ANGLE]
 * radians).
 */
class GyroscopeOrientationProvider(context: Context) : SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * 0 means no time base yet; start sets it back to 0 so the gap while stopped is never
     * integrated.
     */
    private var lastTimestamp = 0L
    private var angleX = 0f
    private var angleY = 0f

    /** Receives the tilt (x: left/right, y: towards/away) after every gyroscope reading. */
    var orientationListener: ((x: Float, y: Float) -> Unit)? = null

    fun start() {
        lastTimestamp = 0L
        // Without a gyroscope nothing is registered and the listener is never called;
        // hasRequiredSensor lets callers check first.
        sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME)
        }
    }

    fun stop() {
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type != Sensor.TYPE_GYROSCOPE) return
        // The first reading after start() only sets the time base.
        if (lastTimestamp != 0L) {
            // Timestamps are nanoseconds. The step is capped at 0.1 s, so a delayed reading adds
            // at most 0.1 s of rotation, and it is kept from going negative.
            val dt = ((event.timestamp - lastTimestamp) / 1e9f).coerceIn(0f, MAX_STEP)
            // Example: angleY 0.25, rate 1 rad/s, dt 0.02 gives (0.25 + 0.02) × 0.99 = 0.2673,
            // then clamped to ±0.5.
            angleY = ((angleY + event.values[1] * dt) * DECAY).coerceIn(-MAX_ANGLE, MAX_ANGLE)
            angleX = ((angleX + event.values[0] * dt) * DECAY).coerceIn(-MAX_ANGLE, MAX_ANGLE)
            // The y-axis angle goes out as x and the x-axis angle as y. 0.2673 / 0.5 reports about
            // 0.535.
            orientationListener?.invoke(angleY / MAX_ANGLE, angleX / MAX_ANGLE)
        }
        lastTimestamp = event.timestamp
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    companion object {
        private const val MAX_ANGLE = 0.5f
        private const val MAX_STEP = 0.1f
        /**
         * Applied once per reading, so with no rotation 100 readings shrink an angle to 0.99^100,
         * about 0.37 of its value.
         */
        private const val DECAY = 0.99f

        /** True when the device has the gyroscope the parallax wallpaper needs. */
        fun hasRequiredSensor(context: Context): Boolean =
            (context.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
                .getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null
    }
}
