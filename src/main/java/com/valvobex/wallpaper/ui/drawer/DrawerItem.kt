package com.valvobex.wallpaper.ui.drawer

/**
 * One row of the navigation drawer list. DrawerAdapter maps each subtype to its own layout.
 */
sealed class DrawerItem
