/*
 * Coins center entry for watching an ad, with its title and value.
 */
package com.valvobex.wallpaper.ui.coins

class WatchAdItem(val title: String, val value: Int) : CoinsCenterItem
