/*
 * Video variant of the DIY wallpaper that adds video, content and folder location strings to the
 * base record and time-stamps itself when created; clone, equality and hashing all cover both the
 * inherited fields and these three.
 */
package com.valvobex.wallpaper.data.model.diy

class DiyVideoWallpaper(type: Int = 1) : DiyWallpaper(type) {
    var videoUrl: String? = ""
    var contentUri: String? = ""
    var folderPath: String? = ""

    init {
        // Every new instance, including one made by clone, gets the current time here; clone then
        // overwrites it with the source's diyTime inside apply, which runs after init.
        diyTime = System.currentTimeMillis()
    }

    override fun toString(): String {
        return "DiyVideoWallpaper(videoUrl=$videoUrl, contentUri=$contentUri, folderPath=$folderPath)"
    }

    override fun clone(): DiyVideoWallpaper {
        return DiyVideoWallpaper(type).apply {
            imgUrl = this@DiyVideoWallpaper.imgUrl
            diyTime = this@DiyVideoWallpaper.diyTime
            videoUrl = this@DiyVideoWallpaper.videoUrl
            contentUri = this@DiyVideoWallpaper.contentUri
            folderPath = this@DiyVideoWallpaper.folderPath
        }
    }

    override fun isEmpty(): Boolean {
        // Emptiness depends on videoUrl alone; imgUrl is not checked.
        return videoUrl.isNullOrEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiyVideoWallpaper) return false
        if (!super.equals(other)) return false

        if (videoUrl != other.videoUrl) return false
        if (contentUri != other.contentUri) return false
        if (folderPath != other.folderPath) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        result = 31 * result + (contentUri?.hashCode() ?: 0)
        result = 31 * result + (folderPath?.hashCode() ?: 0)
        return result
    }
}
