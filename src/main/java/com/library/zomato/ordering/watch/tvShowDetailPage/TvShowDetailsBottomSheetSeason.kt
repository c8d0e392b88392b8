package com.library.zomato.ordering.watch.tvShowDetailPage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * One season of a tab: its episodes as snippets, and the episode to start from.
 */
data class TvShowDetailsBottomSheetSeason(
    @SerializedName("snippets") @Expose
    val snippets: List<SnippetResponseData>? = null,
    @SerializedName("active_episode_index") @Expose
    val activeEpisodeIndex: Int? = null
) : Serializable
