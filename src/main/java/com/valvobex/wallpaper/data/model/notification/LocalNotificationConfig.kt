/*
 * Holds a list of local notification tasks together with a version string.
 */
package com.valvobex.wallpaper.data.model.notification

data class LocalNotificationConfig(
    val version: String,
    val tasks: List<LocalNotificationTask>
)
