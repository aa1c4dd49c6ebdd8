/*
 * Observes Event values and calls the callback only with content getContentIfNotHandled returns as
 * non-null.
 */
package com.valvobex.wallpaper

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
  
  override fun onChanged(event: Event<T>) {
    // Already-handled content never reaches the callback.
    event.getContentIfNotHandled()?.let {
      onEventUnhandledContent(it)
    }
  }
}
