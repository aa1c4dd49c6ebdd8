/*
 * Retrofit interface for the wallpaper backend, with suspend calls for multipart upload, paged
 * page listings and server time, each decoded by the configured converter into the API models.
 * Paths with a leading slash resolve from the host root of the base URL, while the upload path,
 * which has none, resolves relative to the base URL's path.
 */
package com.valvobex.wallpaper.data.source

import com.valvobex.wallpaper.data.apimodel.ApiResult
import com.valvobex.wallpaper.data.apimodel.ApiUploadResult
import com.valvobex.wallpaper.data.apimodel.ApiWallpaper
import com.valvobex.wallpaper.data.model.ServerTime
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Main entry point for accessing wallpapers.
 */

interface WallpaperService {
    @Multipart
    @POST("v1/api/wallpaper/user/upload")
    suspend fun uploadWallpaper(@Part parts: List<MultipartBody.Part>): ApiResult<ApiUploadResult>

    /**
     * offset and fetch_size go out as query parameters; leaving out fetchSize sends 20.
     */
    @GET("/v1/api/wallpaper/page/{page_name}")
    suspend fun getWallpapers(
        @Path("page_name") pageName: String,
        @Query("offset") offset: Int,
        @Query("fetch_size") fetchSize: Int = 20
    ): ApiResult<ApiWallpaper>

    @GET("/v1/api/wallpaper/page/{page_name}")
    suspend fun getRecommendWallpapers(
        @Path("page_name") pageName: String,
        @Query("offset") offset: Int,
        @Query("fetch_size") fetchSize: Int = 20
    ): ApiResult<ApiWallpaper>

    @GET
    suspend fun getServerTime(@Url url: String): ServerTime
}
