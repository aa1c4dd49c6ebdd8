package com.valvobex.wallpaper.ui.drawer

/**
 * The row that shows the app version, already formatted for display.
 */
class DrawerAboutItem(val versionName: CharSequence) : DrawerItem()
