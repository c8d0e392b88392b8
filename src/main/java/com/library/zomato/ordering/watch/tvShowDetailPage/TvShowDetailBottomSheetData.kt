package com.library.zomato.ordering.watch.tvShowDetailPage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Bottom sheet of the TV show detail page: its header texts and the tabs. The active tab and the
 * active episode in it are given by index; a missing index means the first one.
 */
data class TvShowDetailBottomSheetData(
    @SerializedName("header") @Expose
    val header: Header? = null,
    @SerializedName("tabs") @Expose
    val tabs: List<TvShowDetailsBottomSheetTab>? = null,
    @SerializedName("active_tab_index") @Expose
    val activeTabIndex: Int? = null,
    @SerializedName("active_tab_episode_index") @Expose
    val activeTabEpisodeIndex: Int? = null
) : Serializable {

    /**
     * The three subtitle lines shown above the tabs.
     */
    data class Header(
        @SerializedName("subtitle1") @Expose
        val subtitle1: TextData? = null,
        @SerializedName("subtitle2") @Expose
        val subtitle2: TextData? = null,
        @SerializedName("subtitle3") @Expose
        val subtitle3: TextData? = null
    ) : Serializable
}
