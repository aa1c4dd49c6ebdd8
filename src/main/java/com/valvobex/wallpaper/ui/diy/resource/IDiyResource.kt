package com.valvobex.wallpaper.ui.diy.resource

import com.valvobex.wallpaper.data.model.diy.DiyWallpaper

/**
 * Same value as DIY_INSERT_SUCCESS_STATE, so either constant matches a success result.
 */
const val DIY_SUCCESS_STATE = 1

const val DIY_INSERT_FIRST = 1

/**
 * Sentinel insertIndex meaning append at the end; the interface's insert defaults to it.
 */
const val DIY_INSERT_END = -1
const val DIY_INSERT_SUCCESS_STATE = 1

interface IDiyResource {

    /**
     * @param insertIndex There are two situations to start placement
     * @param diyWallpaper
     * @return SUCCESS_STATE success
     *      其他 insertIndex超出范围
     */
    suspend fun insert(insertIndex: Int = DIY_INSERT_END, diyWallpaper: DiyWallpaper): Int

    /**
     * 删除时 简单的id相等就好
     * @return SUCCESS_STATE delete success
     *         return index of diy wallpaper if not delete
     *         return -1 if not contains item
     *         return -2 if error
     */
    suspend fun delete(diyWallpaper: DiyWallpaper): Int

    /**
     * query Wallpapers
     * @return list of wallpapers
     */
    suspend fun queryAll(): List<DiyWallpaper>

}
