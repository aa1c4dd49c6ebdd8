/*
 * Supplies BaseActivity's content view from a ViewBinding created by the subclass's getViewBinding
 * and exposes it as binding.
 */
package com.valvobex.wallpaper.ui.base

import android.view.View

import androidx.viewbinding.ViewBinding

abstract class BaseBindActivity<Bind : ViewBinding> : BaseActivity() {

    private var _binding: Bind? = null

    lateinit var binding: Bind

    final override val contentView: View
        get() {
            _binding = getViewBinding()
            binding = _binding!!
            return binding.root
        }

    abstract fun getViewBinding(): Bind

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }
}
