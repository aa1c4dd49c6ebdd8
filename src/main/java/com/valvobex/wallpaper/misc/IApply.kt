/*
 * Variance lets broader-input or narrower-output implementations stand in for narrower ones.
 */
package com.valvobex.wallpaper.misc

/**
 * Builds a [T] from an [F], e.g. a fragment from its source name.
 */
interface IApply<in F, out T> {
    fun apply(from: F): T
}
