package com.valvobex.wallpaper.misc.config

/**
 * Exact string match against ENABLED, so "true" or " 1" count as disabled.
 */
fun String.isABEnabled(): Boolean {
    return RemoteConfig.getString(this) == ENABLED
}
