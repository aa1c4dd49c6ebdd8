package com.valvobex.wallpaper.data.apimodel

/**
 * The author object of a server item, as Gson reads it; only the display name is sent.
 */
data class ApiAuthor(val name: String?)
