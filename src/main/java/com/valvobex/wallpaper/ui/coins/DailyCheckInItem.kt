/*
 * Coin center list entry holding a daily check-in title and its value.
 */
package com.valvobex.wallpaper.ui.coins

class DailyCheckInItem(val title:String,val value:Int):CoinsCenterItem
