package com.library.zomato.ordering.watch.tvShowDetailPage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * One tab of the bottom sheet. A tab either holds seasons (with the active one given by index) or a
 * flat list of snippets.
 */
data class TvShowDetailsBottomSheetTab(
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("seasons") @Expose
    val seasons: List<TvShowDetailsBottomSheetSeason>? = null,
    @SerializedName("active_season_index") @Expose
    val activeSeasonIndex: Int? = null,
    @SerializedName("snippets") @Expose
    val snippets: List<SnippetResponseData>? = null
) : Serializable {

    /**
     * The season at activeSeasonIndex (the first one when the index is absent), or null when out of
     * range.
     */
    val activeSeason: TvShowDetailsBottomSheetSeason?
        get() = seasons?.getOrNull(activeSeasonIndex ?: 0)
}
