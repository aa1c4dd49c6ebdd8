/*
 * Contravariant in T, so a listener for a supertype fits narrower callers.
 */
package com.valvobex.wallpaper.misc

/**
 * A callback that hands back one value.
 */
interface OnFunctionCallBackListener<in T> {
    fun onFunCallBack(form: T)
}
