/*
 * Turns a button answer into a one-shot event that InstructionsFragment observes.
 */
package com.valvobex.wallpaper.ui.instruction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valvobex.wallpaper.Event

/**
 * Carries the user's answer on the instruction sheet: true for the positive button, false for the
 * negative one.
 */
class InstructionsViewModel : ViewModel() {

    private val _resultEvent = MutableLiveData<Event<Boolean>>()
    val resultEvent: LiveData<Event<Boolean>> = _resultEvent

    fun onResult(accepted: Boolean) {
        // Each call wraps a new Event, so every answer is a separate event.
        _resultEvent.value = Event(accepted)
    }
}
