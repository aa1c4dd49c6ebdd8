/*
 * Pairs whether an operation succeeded with whether to show a toast.
 */
package com.valvobex.wallpaper.ui.setas

data class Result(val success: Boolean, val showToast: Boolean)
