/*
 * Coin center list entry pairing a title with a check-in task's subtasks.
 */
package com.valvobex.wallpaper.ui.coins

import com.valvobex.wallpaper.data.model.coin.Task

class ContinuousCheckInItem(val title:String,val subTasks:List<Task>):CoinsCenterItem
