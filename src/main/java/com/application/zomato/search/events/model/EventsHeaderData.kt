/*
 * Models the header row of the events list and holds the view type numbers the event rows use.
 */
package com.application.zomato.search.events.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.recyclerview.RecyclerViewData
import com.zomato.ui.android.mvvm.recyclerview.IdentifiableData
import java.io.Serializable

/** The header row of the events list ([headerInfo]: its title and subtitle). */
class EventsHeaderData(val headerInfo: HeaderInfo?) : RecyclerViewData, IdentifiableData {

    class HeaderInfo(
        @Expose @SerializedName("title") val title: String? = null,
        @Expose @SerializedName("subtitle") val subtitle: String? = null
    ) : Serializable

    companion object {
        /**
         * View types returned by getType. The adapter lays out header and event rows vertically
         * and any other type horizontally.
         */
        const val TYPE_HEADER = 128
        const val TYPE_EVENT = 129
        const val TYPE_LOADER = 130
    }

    override fun getType(): Int = TYPE_HEADER

    /**
     * Equals the view type, so every header row has the same id.
     */
    override val dataId: Int
        get() = TYPE_HEADER
}
