/*
 * Upload response holding the resulting resource key, which may be null.
 */
package com.valvobex.wallpaper.data.apimodel

data class ApiUploadResult(
    val resourceKey: String?
)
