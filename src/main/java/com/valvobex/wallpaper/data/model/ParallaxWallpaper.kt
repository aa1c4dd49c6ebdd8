/*
 * Models a wallpaper that adds a ParallaxImage to the shared Wallpaper fields and can be written
 * to a Parcel. CREATOR rebuilds an instance by reading the fields back in the order writeToParcel
 * wrote them, then restores originType; equals, hashCode and toString each build on the Wallpaper
 * versions.
 */
package com.valvobex.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable

import com.kk.parallax3d.model.ParallaxImage

class ParallaxWallpaper(
    type: Int,
    sectionItem: SectionItem,
    key: String,
    title: String,
    thumbUrl: String,
    microThumb: String?,
    imageUrl: String,
    val parallaxImage: ParallaxImage,
    author: Author? = null,
    lock: Lock,
    state: State = State()
) : Wallpaper(
    type = type,
    sectionItem = sectionItem,
    key = key,
    title = title,
    thumbUrl = thumbUrl,
    microThumb = microThumb,
    imageUrl = imageUrl,
    author = author,
    lock = lock,
    state = state
), Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact runtime class, so a subclass instance is never equal to a plain
        // ParallaxWallpaper.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        // This cast cannot fail because the class check above already matched.
        other as ParallaxWallpaper

        if (parallaxImage != other.parallaxImage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Folds parallaxImage into the base hash with the 31 multiplier.
        result = 31 * result + parallaxImage.hashCode()
        return result
    }

    override fun toString(): String {
        // Appends the base toString so inherited fields follow parallaxImage.
        return "ParallaxWallpaper(parallaxImage='$parallaxImage') ${super.toString()}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Mirrors the reads in createFromParcel field for field; reorder both places together.
        dest.writeInt(type)
        dest.writeParcelable(sectionItem, flags)
        dest.writeString(key)
        dest.writeString(title)
        dest.writeString(thumbUrl)
        dest.writeString(microThumb)
        dest.writeString(imageUrl)
        dest.writeParcelable(parallaxImage, flags)
        dest.writeParcelable(author, flags)
        dest.writeParcelable(lock, flags)
        dest.writeParcelable(state, flags)
        // Trails the other fields since the reader applies it in also after building the object.
        dest.writeInt(originType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParallaxWallpaper> {
        override fun createFromParcel(parcel: Parcel): ParallaxWallpaper {
            // Non-null fields use !!, so a null there throws NullPointerException; microThumb and
            // author stay nullable.
            return ParallaxWallpaper(
                parcel.readInt(),
                parcel.readParcelable(SectionItem::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readParcelable(ParallaxImage::class.java.classLoader)!!,
                parcel.readParcelable(Author::class.java.classLoader),
                parcel.readParcelable(Lock::class.java.classLoader)!!,
                parcel.readParcelable(State::class.java.classLoader)!!
            ).also { it.originType = parcel.readInt() }
        }

        override fun newArray(size: Int): Array<ParallaxWallpaper?> {
            return arrayOfNulls(size)
        }
    }
}
