/*
 * Creates the fragment's view from a subclass-supplied ViewBinding, kept in binding, and drops the
 * nullable copy when the view is destroyed.
 */
package com.valvobex.wallpaper.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

abstract class BaseBindFragment<Bind : ViewBinding> : BaseFragment() {

    private var _binding: Bind? = null

    lateinit var binding: Bind

    final override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = getViewBinding(inflater, container)
        binding = _binding!!
        return binding.root
    }

    override fun onDestroyView() {
        // Only _binding is cleared here; binding keeps pointing at the last inflated instance
        // until createContentView runs again.
        _binding = null
        super.onDestroyView()
    }

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): Bind
}
