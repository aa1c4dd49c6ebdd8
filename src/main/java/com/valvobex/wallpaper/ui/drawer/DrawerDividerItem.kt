package com.valvobex.wallpaper.ui.drawer

/**
 * A thin line between two groups of drawer entries.
 */
object DrawerDividerItem : DrawerItem()
