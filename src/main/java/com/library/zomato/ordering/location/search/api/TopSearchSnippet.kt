package com.library.zomato.ordering.location.search.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.library.zomato.ordering.location.search.recyclerview.data.LocationSearchRvData
import com.zomato.android.zcommons.recyclerview.RecyclerViewData
import java.io.Serializable

/** A highlighted row at the top of the location search results: an icon with a title and subtitle. */
data class TopSearchSnippet(
    @SerializedName("icon") @Expose
    val icon: IconData? = null,
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("subtitle") @Expose
    val subtitle: TextData? = null,
    /** What a tap on the row does ("use_current_location" shares the location). */
    @SerializedName("click_action") @Expose
    val clickAction: ActionItemData? = null
) : Serializable, RecyclerViewData {
    /** Drawn as the search list's top snippet row. */
    override fun getType(): Int = LocationSearchRvData.TOP_SNIPPET
}
