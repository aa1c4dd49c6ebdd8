/*
 * Models a wallpaper that adds a GravityImage to the shared Wallpaper fields and can be sent
 * through a Parcel. writeToParcel and CREATOR.createFromParcel walk the same field order, ending
 * with originType, and equals and hashCode extend the Wallpaper versions with gravityImage.
 */
package com.valvobex.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable

class GravityWallpaper(
    type: Int,
    sectionItem: SectionItem,
    key: String,
    title: String,
    thumbUrl: String,
    microThumb: String?,
    imageUrl: String,
    val gravityImage: GravityImage,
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
    state = state,
), Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An is-check, so any GravityWallpaper subtype passes here; the shared fields are left to
        // Wallpaper.equals.
        if (other !is GravityWallpaper) return false
        if (!super.equals(other)) return false

        if (gravityImage != other.gravityImage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Mixes in gravityImage, the one field that equals adds to the base check.
        result = 31 * result + gravityImage.hashCode()
        return result
    }

    override fun toString(): String {
        // Only gravityImage is shown; the inherited fields are left out.
        return "GravityWallpaper(gravityImage=$gravityImage)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order must match createFromParcel exactly; a change on one side only misaligns
        // every later read.
        dest.writeInt(type)
        dest.writeParcelable(sectionItem, flags)
        dest.writeString(key)
        dest.writeString(title)
        dest.writeString(thumbUrl)
        dest.writeString(microThumb)
        dest.writeString(imageUrl)
        dest.writeParcelable(gravityImage, flags)
        dest.writeParcelable(author, flags)
        dest.writeParcelable(lock, flags)
        dest.writeParcelable(state, flags)
        // Written last because createFromParcel assigns it after the constructor returns.
        dest.writeInt(originType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GravityWallpaper> {
        override fun createFromParcel(parcel: Parcel): GravityWallpaper {
            // Each !! throws NullPointerException on a null at that slot; only microThumb and
            // author may be null.
            return GravityWallpaper(
                parcel.readInt(),
                parcel.readParcelable(SectionItem::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readParcelable(GravityImage::class.java.classLoader)!!,
                parcel.readParcelable(Author::class.java.classLoader),
                parcel.readParcelable(Lock::class.java.classLoader)!!,
                parcel.readParcelable(State::class.java.classLoader)!!
            ).also { it.originType = parcel.readInt() }
        }

        override fun newArray(size: Int): Array<GravityWallpaper?> {
            // Slots start null and are filled by the caller.
            return arrayOfNulls(size)
        }
    }
}
