package com.valvobex.wallpaper.ui.drawer

/**
 * The header row with the app logo and name; it has no content of its own.
 */
object DrawerAvatarItem : DrawerItem()
