/*
 * Both parameters are contravariant, so broader binders fit narrower call sites.
 */
package com.valvobex.wallpaper.misc

/**
 * Fills a view holder from two pieces of data.
 */
interface IBind2<in A, in B> {
    fun bind(first: A, second: B)
}
