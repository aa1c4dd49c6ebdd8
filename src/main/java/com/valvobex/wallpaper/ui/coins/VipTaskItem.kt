/*
 * Single shared VIP task entry in the coins center list.
 */
package com.valvobex.wallpaper.ui.coins

object VipTaskItem : CoinsCenterItem
