/*
 * Contravariant in T, so a binder for a supertype accepts subtype data.
 */
package com.valvobex.wallpaper.misc

/**
 * Fills a view holder from its data.
 */
interface IBind<in T> {
    fun bind(data: T)
}
