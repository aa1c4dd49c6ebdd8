/*
 * Keeps one shared WallpapersRepository: provideWallpapersRepository returns the cached instance
 * or builds a DefaultWallpapersRepository from local and remote data sources on the application
 * context and caches it. clear destroys and drops it so the next call builds a fresh one, while
 * getImageDownloader makes a new ImageDownloader per call.
 */
package com.valvobex.wallpaper

import android.content.Context
import com.valvobex.wallpaper.data.source.DefaultWallpapersRepository
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.data.source.remote.ImageDownloader
import com.valvobex.wallpaper.data.source.local.WallpapersLocalDataSource
import com.valvobex.wallpaper.data.source.remote.WallpapersRemoteDataSource

object ServiceLocator {
    var wallpapersRepository: WallpapersRepository? = null
    
    fun provideWallpapersRepository(context: Context): WallpapersRepository {
        // A repository assigned to the public field beforehand is returned instead of building
        // one.
        return wallpapersRepository
            ?: context.applicationContext.let { applicationContext ->
                DefaultWallpapersRepository(
                    WallpapersLocalDataSource(applicationContext),
                    WallpapersRemoteDataSource(applicationContext)
                )
            }.also { wallpapersRepository = it }
    }
    
    /**
     * A new blocking picture downloader on the application context, one for each download.
     */
    fun getImageDownloader(context: Context): ImageDownloader =
        ImageDownloader(context.applicationContext)

    fun clear() {
        wallpapersRepository?.destroy()
        wallpapersRepository = null
    }
}
