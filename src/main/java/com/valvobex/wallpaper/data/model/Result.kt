/*
 * Models an outcome as Success with data, Error with an exception, or Loading; Nothing lets Error
 * and Loading fit any Result.
 */
package com.valvobex.wallpaper.data.model

sealed class Result<out R> {

    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
    object Loading : Result<Nothing>()

    override fun toString(): String = when (this) {
        is Success<*> -> "Success[data=$data]"
        is Error -> "Error[exception=$exception]"
        Loading -> "Loading"
    }
}
