/*
 * View type ids for the header and native-ad rows.
 */
package com.valvobex.wallpaper.ui.setas

internal const val TYPE_HOME_WPS_INFO = 17

internal const val TYPE_HOME_WPS_NATIVE = 18
