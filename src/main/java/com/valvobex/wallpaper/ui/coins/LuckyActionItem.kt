/*
 * Stateless coin center entry; as an object, every reference is one instance.
 */
package com.valvobex.wallpaper.ui.coins

object LuckyActionItem : CoinsCenterItem
