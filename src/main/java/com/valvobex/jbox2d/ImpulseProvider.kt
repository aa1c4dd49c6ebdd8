/*
 * Abstract base whose subclasses define start and stop; impulseListener is null by default and
 * takes an impulse as x and y floats.
 */
package com.valvobex.jbox2d

abstract class ImpulseProvider {

    var impulseListener: ((impulseX: Float, impulseY: Float) -> Unit)? = null

    abstract fun start()
    abstract fun stop()
}
