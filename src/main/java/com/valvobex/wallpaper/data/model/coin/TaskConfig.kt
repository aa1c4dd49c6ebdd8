/*
 * Wraps an optional task list, which defaults to null when unset.
 */
package com.valvobex.wallpaper.data.model.coin

data class TaskConfig(
    val tasks: List<Task>? = null
)
