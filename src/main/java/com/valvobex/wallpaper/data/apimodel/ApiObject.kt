package com.valvobex.wallpaper.data.apimodel

/**
 * Marks the payload types the server wraps in an ApiResult.
 */
interface ApiObject
