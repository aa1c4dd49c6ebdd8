/*
 * Splits fragment view setup into three steps a subclass fills in: building the root view, then
 * wiring the views, then starting observers, always in that order.
 */
package com.valvobex.wallpaper.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A fragment whose view comes from [createContentView]; once the view exists, [initView] and then
 * [initObserves] run, so both can use the views and viewLifecycleOwner.
 */
abstract class BaseFragment : LogLifecycleFragment() {

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initObserves()

    /**
     * The saved state is not passed here; subclasses get it in initView instead.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createContentView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        // Observers start after initView, so anything they update is already set up.
        initObserves()
    }
}
