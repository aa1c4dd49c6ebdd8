/*
 * Generic API envelope: an error code and message plus optional data.
 */
package com.valvobex.wallpaper.data.apimodel

data class ApiResult<T>(val errorCode: Int, val errorMsg: String, val data: T?)
