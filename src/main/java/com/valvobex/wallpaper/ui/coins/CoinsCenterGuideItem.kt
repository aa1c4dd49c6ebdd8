/*
 * The one shared guide entry in the coins center list.
 */
package com.valvobex.wallpaper.ui.coins

object CoinsCenterGuideItem : CoinsCenterItem
