/*
 * Holds the prize list that the wheel views read and replace.
 */
@file:JvmName("LuckyLayoutKt")

package com.valvobex.wallpaper.ui.coins.lucky.view

import com.valvobex.wallpaper.data.model.coin.Lucky

val luckyList = mutableListOf<Lucky>()
