/*
 * Extends Wallpaper with a video URL, adding it to equality, hashing and the text form, and writes
 * the whole object to a Parcel by hand. writeToParcel and CREATOR.createFromParcel must keep the
 * same field order. originType is written last and is set after construction, since it is not a
 * constructor argument.
 */
package com.valvobex.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable

class VideoWallpaper(
        type: Int,
        sectionItem: SectionItem,
        key: String,
        title: String,
        thumbUrl: String,
        microThumb: String?,
        imageUrl: String,
        val videoUrl: String,
        author: Author? = null,
        lock: Lock,
        state: State = State()
) : Wallpaper(type, sectionItem, key, title, thumbUrl, microThumb, imageUrl, author, lock, state) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The class check above returns false for any object of another class, including a plain
        // Wallpaper; after the parent's check, videoUrl must also match.
        if (!super.equals(other)) return false

        other as VideoWallpaper

        if (videoUrl != other.videoUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Combines the two hashes: the result is 31 times the parent's hash plus videoUrl's hash.
        result = 31 * result + videoUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoWallpaper(videoUrl='$videoUrl') ${super.toString()}"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeParcelable(sectionItem, flags)
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeString(thumbUrl)
        parcel.writeString(microThumb)
        parcel.writeString(imageUrl)
        parcel.writeString(videoUrl)
        // author may be null; writeParcelable records that, and readParcelable then returns null
        // for it.
        parcel.writeParcelable(author, flags)
        parcel.writeParcelable(lock, flags)
        parcel.writeParcelable(state, flags)
        parcel.writeInt(originType)
    }

    companion object CREATOR : Parcelable.Creator<VideoWallpaper> {
        override fun createFromParcel(parcel: Parcel): VideoWallpaper {
            // Reads in writeToParcel's order. Each !! throws on a null where a non-null value is
            // required, so only microThumb and author may be absent.
            return VideoWallpaper(
                    parcel.readInt(),
                    parcel.readParcelable(SectionItem::class.java.classLoader)!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable(Author::class.java.classLoader),
                    parcel.readParcelable(Lock::class.java.classLoader)!!,
                    parcel.readParcelable(State::class.java.classLoader)!!)
                .also { it.originType = parcel.readInt() }
        }

        override fun newArray(size: Int): Array<VideoWallpaper?> {
            return arrayOfNulls(size)
        }
    }


}
