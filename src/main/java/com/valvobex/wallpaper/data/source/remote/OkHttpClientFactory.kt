/*
 * Built with defaults on first read. The default lazy mode locks, so all threads get one instance.
 */
package com.valvobex.wallpaper.data.source.remote

import okhttp3.OkHttpClient

/**
 * Holds the one HTTP client the wallpaper server calls share, so they share its connection pool.
 */
object OkHttpClientFactory {
    val okHttpClient: OkHttpClient by lazy { OkHttpClient() }
}
