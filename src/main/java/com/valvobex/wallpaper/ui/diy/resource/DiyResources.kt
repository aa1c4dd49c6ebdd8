/*
 * Forwards insert, delete and query calls to a lazily created DiyResourceImpl and turns any
 * Throwable into a fallback: -1 for insert and delete, or an empty list for queries. insert and
 * insertEnd differ only in the position constant they pass.
 */
package com.valvobex.wallpaper.ui.diy.resource

import com.valvobex.wallpaper.data.model.diy.DiyWallpaper

object DiyResources : IDiyResource {

    val delegate: DiyResourceImpl by lazy { DiyResourceImpl() }

    suspend fun insert(diyWallpaper: DiyWallpaper): Int = insert(DIY_INSERT_FIRST, diyWallpaper)

    suspend fun insertEnd(diyWallpaper: DiyWallpaper): Int = insert(DIY_INSERT_END, diyWallpaper)

    // Any failure of the delegate is reported as -1
    override suspend fun insert(
        insertIndex: Int,
        diyWallpaper: DiyWallpaper,
    ): Int = try {
        delegate.insert(insertIndex, diyWallpaper)
    } catch (e: Throwable) {
        -1
    }

    override suspend fun delete(diyWallpaper: DiyWallpaper): Int {
        return try {
            delegate.delete(diyWallpaper)
        } catch (e: Throwable) {
            -1
        }
    }

    override suspend fun queryAll(): List<DiyWallpaper> {
        return try {
            delegate.queryAll()
        } catch (e: Throwable) {
            // Callers cannot tell a failed query from an empty store.
            emptyList()
        }
    }
}
