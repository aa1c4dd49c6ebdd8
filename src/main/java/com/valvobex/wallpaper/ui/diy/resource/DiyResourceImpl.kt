/*
 * Keeps the saved DIY wallpaper list in one JSON file, always rewritten whole. Every call takes
 * the mutex on the IO dispatcher and reads the file; changes edit the list in memory and are
 * written back through a temporary file. insert and queryAll let file or JSON errors propagate,
 * while delete turns them into -2.
 */
package com.valvobex.wallpaper.ui.diy.resource

import com.google.gson.GsonBuilder
import com.valvobex.wallpaper.data.model.DiyWallpaperJsonDeserializer
import com.valvobex.wallpaper.data.model.DiyWallpaperJsonSerializer
import com.valvobex.wallpaper.data.model.diy.DiyConfig
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The index of saved DIY wallpapers: a [DiyConfig] stored as JSON in
 * [DiyFileHelper.getDiyResourceFile]. Each wallpaper is written with its subclass's fields and read
 * back as that subclass by its `type`. Reads and writes run on the IO dispatcher, one at a time.
 */
class DiyResourceImpl {

    /**
     * The serializer and the deserializer are registered separately for the DiyWallpaper base
     * type.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(DiyWallpaper::class.java, DiyWallpaperJsonSerializer())
        .registerTypeAdapter(DiyWallpaper::class.java, DiyWallpaperJsonDeserializer())
        .create()
    /**
     * Covers the whole read, change and write, so two concurrent updates cannot lose each other's
     * edit.
     */
    private val mutex = Mutex()

    /**
     * Adds `diyWallpaper` at the front ([DIY_INSERT_FIRST]) or the end ([DIY_INSERT_END]).
     * Returns [DIY_INSERT_SUCCESS_STATE], or -1 for any other index.
     */
    suspend fun insert(insertIndex: Int, diyWallpaper: DiyWallpaper): Int = update { list ->
        when (insertIndex) {
            DIY_INSERT_FIRST -> list.add(0, diyWallpaper)
            DIY_INSERT_END -> list.add(diyWallpaper)
            else -> return@update -1
        }
        DIY_INSERT_SUCCESS_STATE
    }

    /**
     * Removes the entry with the same type, time and image as `diyWallpaper`. Returns
     * [DIY_SUCCESS_STATE], -1 when there is none, or -2 when the index cannot be read or written.
     */
    suspend fun delete(diyWallpaper: DiyWallpaper): Int = try {
        update { list ->
            val index = list.indexOfFirst {
                // An entry matches on type, diyTime and imgUrl together; only the first match is
                // removed, so a duplicate entry stays.
                it.type == diyWallpaper.type && it.diyTime == diyWallpaper.diyTime && it.imgUrl == diyWallpaper.imgUrl
            }
            // When nothing matched, the list is not written.
            if (index < 0) return@update -1
            list.removeAt(index)
            DIY_SUCCESS_STATE
        }
    } catch (e: Exception) {
        -2
    }

    /** All saved wallpapers, newest inserted first; empty when there is no index yet. */
    suspend fun queryAll(): List<DiyWallpaper> = withContext(Dispatchers.IO) {
        mutex.withLock { read() }
    }

    /**
     * Reads the list, lets `block` change it and writes it back when `block` returns a success
     * code.
     */
    private suspend fun update(block: (MutableList<DiyWallpaper>) -> Int): Int = withContext(Dispatchers.IO) {
        mutex.withLock {
            // Read fresh inside the lock on every call; no list is cached between calls.
            val list = read().toMutableList()
            val result = block(list)
            // Any other code, such as -1, leaves the file untouched.
            if (result == DIY_SUCCESS_STATE) write(list)
            result
        }
    }

    private fun read(): List<DiyWallpaper> {
        val file = DiyFileHelper.getDiyResourceFile()
        // A missing or zero-length file means there are no wallpapers yet.
        if (!file.exists() || file.length() == 0L) return emptyList()
        // A JSON null or a config without resources also gives an empty list.
        return gson.fromJson(file.readText(), DiyConfig::class.java)?.resources.orEmpty()
    }

    private fun write(list: List<DiyWallpaper>) {
        val config = DiyConfig().apply {
            updateTime = System.currentTimeMillis()
            resources = list
        }
        val file = DiyFileHelper.getDiyResourceFile()
        file.parentFile?.mkdirs()
        // The full JSON goes to a side file first, so a write cut off partway leaves the old index
        // whole.
        val temp = java.io.File(file.parentFile, file.name + ".tmp")
        temp.writeText(gson.toJson(config))
        // renameTo can fail, for example when the target already exists on some systems; the
        // fallback then copies the text over and deletes the side file.
        if (!temp.renameTo(file)) {
            file.writeText(temp.readText())
            temp.delete()
        }
    }
}
