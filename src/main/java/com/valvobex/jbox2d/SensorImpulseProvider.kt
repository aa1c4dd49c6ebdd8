/*
 * Turns accelerometer readings into impulses for impulseListener, registering with the
 * SensorManager at UI delay between start() and stop().
 */
package com.valvobex.jbox2d

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class SensorImpulseProvider(
    private val sensorManager: SensorManager
) : ImpulseProvider(), SensorEventListener {

    private val defaultSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private var started = false

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            val valueString = event.values
            // X is negated and Y is doubled, so readings (1, 2) reach the listener as (-1, 4).
            val impulseX = -valueString[0]
            val impulseY = 2F*valueString[1]
            impulseListener?.invoke(impulseX, impulseY)
        }
    }

    override fun start() {
        // The started flag keeps repeated start() calls from registering twice, and stop() clears
        // it.
        if (started) return
        started = true
        sensorManager.registerListener(
            this,
            defaultSensor,
            SensorManager.SENSOR_DELAY_UI
        )
    }

    override fun stop() {
        sensorManager.unregisterListener(this)
        started = false
    }

}
