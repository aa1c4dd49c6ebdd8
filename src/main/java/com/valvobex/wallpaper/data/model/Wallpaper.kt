/*
 * Wallpaper is a feed item that carries its section, key, title, image URLs, optional author, a
 * lock and a mutable State. Whether it is unlocked comes from matching the bits of lock.type
 * against state.unlockedBy. Parceling is written by hand: writeToParcel puts the fields in a fixed
 * order and createFromParcel reads them back in that same order, with originType last. The nested
 * State holds the unlock, set-outcome and like data together with their timestamps, and the sync
 * methods change it in place.
 */
package com.valvobex.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.annotation.AnnotationRetention
import kotlinx.parcelize.Parcelize

open class Wallpaper(
    @WallpaperType val type: Int,
    val sectionItem: SectionItem,
    val key: String,
    val title: String,
    val thumbUrl: String,
    val microThumb: String?,
    val imageUrl: String,
    val author: Author? = null,
    val lock: Lock,
    val state: State = State()
) : FeedItem, Parcelable {

    /**
     * This is not in equals or hashCode; the parcel carries it after state. Only toString shows
     * it.
     */
    var originType: Int = 0

    // Lock type 4 that has not been unlocked yet
    val hasMysteryAndUnlock: Boolean
        get() = (lock.type == 4 && (!unlocked))

    // Bit 2 of the lock type marks a coin lock
    val lockedByCoin: Boolean
        get() = lock.type and 2 != 0

    /**
     * True only when the coin bit is set and no matching unlock bit is present; lock.type 2 with
     * unlockedBy 0 gives true, and with unlockedBy 2 gives false.
     */
    val unlockByCoin: Boolean
        get() = lockedByCoin && (!unlocked)

    /**
     * A lock type of 0 means there is no lock; otherwise any shared bit unlocks it, so lock.type 6
     * with unlockedBy 4 gives 6 and 4 = 4, which counts as unlocked.
     */
    val unlocked: Boolean
        get() = (lock.type == 0) || (lock.type and state.unlockedBy != 0)

    /**
     * The fields are vars so callers change the state in place, and because this is a data class
     * the like fields also count in Wallpaper.equals and hashCode.
     */
    @Parcelize
    data class State(
        var unlockedBy: Int = 0,
        var set: Int = SetState.SET_NONE,
        var updateTime: Long = 0L,
        var likedState: Int = 0,
        var likeUpdateTime: Long = 0L,
    ) : Parcelable {

        // Copies only the unlock and set fields; the like fields are left alone and go through
        // syncLikeState instead.
        fun set(state: State) {
            unlockedBy = state.unlockedBy
            set = state.set
            updateTime = state.updateTime
        }

        // Passing false keeps the existing likeUpdateTime, which the State overload relies on.
        fun syncLikeState(state: Int, isAutoUpdateTime: Boolean = true) {
            likedState = state
            if (isAutoUpdateTime) {
                likeUpdateTime = System.currentTimeMillis()
            }
        }

        // Takes the other liked value without stamping the time, and adopts its time only if ours
        // is still 0: ours 0 and theirs 500 gives 500, while ours 300 keeps 300.
        fun syncLikeState(state: State) {
            syncLikeState(state.likedState, false)
            if (likeUpdateTime == 0L && state.likeUpdateTime != 0L) {
                likeUpdateTime = state.likeUpdateTime
            }
        }

        // Stamps updateTime, which set() later copies along with unlockedBy.
        fun updateUnlockedBy(unlockedBy: Int) {
            this.unlockedBy = unlockedBy
            this.updateTime = System.currentTimeMillis()
        }
    }

    /**
     * Checks the runtime class first, so a subclass instance never equals a plain Wallpaper that
     * has the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Wallpaper

        if (sectionItem != other.sectionItem) return false
        if (key != other.key) return false
        if (title != other.title) return false
        if (thumbUrl != other.thumbUrl) return false
        if (microThumb != other.microThumb) return false
        if (imageUrl != other.imageUrl) return false
        if (author != other.author) return false
        if (lock != other.lock) return false
        if (state != other.state) return false

        return true
    }

    /**
     * Uses the same fields as equals, in the same order, with null nullable fields counting as 0.
     */
    override fun hashCode(): Int {
        var result = sectionItem.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + thumbUrl.hashCode()
        result = 31 * result + (microThumb?.hashCode() ?: 0)
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + lock.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "Wallpaper(type=$type, " +
            "sectionItem=$sectionItem, " +
            "key='$key', " +
            "title='$title', " +
            "thumbUrl='$thumbUrl', " +
            "microThumb=$microThumb, " +
            "imageUrl='$imageUrl', " +
            "author=$author, " +
            "lock=$lock, " +
            "state=$state, " +
            "originType=$originType" +
            ")"
    }

    /**
     * The write order here must match the read order in createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeParcelable(sectionItem, flags)
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeString(thumbUrl)
        parcel.writeString(microThumb)
        parcel.writeString(imageUrl)
        parcel.writeParcelable(author, flags)
        parcel.writeParcelable(lock, flags)
        parcel.writeParcelable(state, flags)
        parcel.writeInt(originType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The !! calls require non-null values for every field except microThumb and author, and
     * originType is read only after the constructor call.
     */
    companion object CREATOR : Parcelable.Creator<Wallpaper> {
        override fun createFromParcel(parcel: Parcel): Wallpaper {
            return Wallpaper(
                parcel.readInt(),
                parcel.readParcelable<SectionItem>(SectionItem::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readParcelable<Author>(Author::class.java.classLoader),
                parcel.readParcelable<Lock>(Lock::class.java.classLoader)!!,
                parcel.readParcelable<State>(State::class.java.classLoader)!!
            ).also { it.originType = parcel.readInt() }
        }

        override fun newArray(size: Int): Array<Wallpaper?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * These values are stored in State.set, and the annotation is dropped after compilation.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class SetState {

        companion object {
            const val SET_NONE = 0b00
            const val SET_AS_SUCCESSFUL = 0b01
            const val SET_AS_CANCELLED = 0b10
        }
    }
}
