/*
 * Sealed set of entry kinds the coins center list holds.
 */
package com.valvobex.wallpaper.ui.coins

sealed interface CoinsCenterItem
