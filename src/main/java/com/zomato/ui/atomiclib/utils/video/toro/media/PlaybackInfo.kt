package com.zomato.ui.atomiclib.utils.video.toro.media

import android.os.Parcel
import android.os.Parcelable

/**
 * Where a video player was: the window it played ([resumeWindow]) and the position in it
 * ([resumePosition], in ms), kept so a recycled player resumes there.
 */
open class PlaybackInfo(
    var resumeWindow: Int = INDEX_UNSET,
    var resumePosition: Long = TIME_UNSET
) : Parcelable {

    constructor(other: PlaybackInfo) : this(other.resumeWindow, other.resumePosition)

    fun reset() {
        resumeWindow = INDEX_UNSET
        resumePosition = TIME_UNSET
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resumeWindow)
        dest.writeLong(resumePosition)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "PlaybackInfo(window=$resumeWindow, position=$resumePosition)"

    companion object {
        const val INDEX_UNSET = -1
        const val TIME_UNSET = Long.MIN_VALUE + 1

        @JvmField
        val CREATOR: Parcelable.Creator<PlaybackInfo> = object : Parcelable.Creator<PlaybackInfo> {
            override fun createFromParcel(source: Parcel): PlaybackInfo = PlaybackInfo(source.readInt(), source.readLong())
            override fun newArray(size: Int): Array<PlaybackInfo?> = arrayOfNulls(size)
        }
    }
}
