/*
 * Holds the single listener a provider reports to. Setting another listener replaces it, and a
 * subclass reads it through boxElementsListener when a load ends.
 */
package com.valvobex.jbox2d

/**
 * Source of the images of a gravity scene; subclasses report to the listener set here.
 */
abstract class BoxElementsProvider {

    private var listener: BoxElementsListener? = null

    /** The listener that receives the loaded scene; null when nobody listens. */
    protected val boxElementsListener: BoxElementsListener?
        get() = listener

    fun setBoxElementsListener(listener: BoxElementsListener?) {
        this.listener = listener
    }

    /** Stops any pending load; no listener call follows. */
    abstract fun destroy()
}
