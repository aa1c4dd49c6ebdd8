/*
 * Feed response: nullable sections plus an offset whose default is 1.
 */
package com.valvobex.wallpaper.data.apimodel

data class ApiWallpaper(
    val sections: List<ApiSection>?,
    val offset: Int? = 1,
) : ApiObject
