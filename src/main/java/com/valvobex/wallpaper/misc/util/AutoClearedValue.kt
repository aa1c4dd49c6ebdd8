/*
 * Provides a fragment property delegate whose value is dropped when the fragment's view lifecycle
 * is destroyed, so objects tied to a view do not outlive it. The constructor observes the fragment
 * lifecycle. In onCreate it follows viewLifecycleOwnerLiveData and adds an onDestroy observer to
 * each new view lifecycle that nulls the stored value. Reading before a set, or after the view is
 * destroyed, throws IllegalStateException.
 */
package com.valvobex.wallpaper.misc.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AutoClearedValue<T : Any>(val fragment: Fragment) : ReadWriteProperty<Fragment, T> {
    private var _value: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {
                // Observing with the fragment as owner keeps this subscription for the fragment's
                // whole life; null emissions between views are skipped by the safe calls.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) {
                    it?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            _value = null
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return _value
            ?: throw IllegalStateException("should never call auto-cleared-value get when it might not be available")
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        _value = value
    }


}

/**
 * A property of this fragment that is cleared when its view is destroyed.
 */
fun <T : Any> Fragment.autoCleared(): AutoClearedValue<T> = AutoClearedValue(this)
