/*
 * Keeps one handled flag per wrapped value, set by the first getContentIfNotHandled. Later calls
 * return null, and the flag can be read outside but set only inside.
 */
package com.valvobex.wallpaper

/**
 * A value posted through LiveData that is handled once: [getContentIfNotHandled] hands it out the
 * first time only, [peekContent] always.
 */
class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
