package com.valvobex.wallpaper.ui.base

/**
 * The base of screens that show a wallpaper in full (the detail pager).
 */
open class SecureFragment : LogLifecycleFragment()
