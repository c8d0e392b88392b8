package com.library.zomato.ordering.deprecated.pageHeader

import android.os.Parcel
import android.os.Parcelable
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData

/**
 * The header row at the top of an older list page (such as the settings list): a large title and
 * an optional subtitle under it. Type 10 is the page-header view type of those lists. Parcelable,
 * since those lists hand their rows to the list fragment in its arguments.
 */
open class PageHeaderData @JvmOverloads constructor(
    @JvmField var title: String? = null,
    @JvmField var subtitle: String? = null
) : CustomRecyclerViewData(), Parcelable {

    init {
        type = TYPE_PAGE_HEADER
    }

    protected constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString()) {
        type = parcel.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeInt(type)
    }

    override fun describeContents(): Int = 0

    companion object {
        const val TYPE_PAGE_HEADER = 10

        @JvmField
        val CREATOR: Parcelable.Creator<PageHeaderData> = object : Parcelable.Creator<PageHeaderData> {
            override fun createFromParcel(parcel: Parcel): PageHeaderData = PageHeaderData(parcel)

            override fun newArray(size: Int): Array<PageHeaderData?> = arrayOfNulls(size)
        }
    }
}
