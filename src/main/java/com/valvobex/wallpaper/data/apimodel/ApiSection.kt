/*
 * Carries one API feed section: its key, optional title, grid, layout and items.
 */
package com.valvobex.wallpaper.data.apimodel

data class ApiSection(
    val grid: Int,
    val items: List<ApiItem>,
    val key: String,
    val layout: Int,
    val title: String?
)
