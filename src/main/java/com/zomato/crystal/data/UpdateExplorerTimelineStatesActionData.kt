package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Action that replaces the timeline states of the page's offers section; the first new state is
 * pushed to the snippet with [snippetId].
 */
data class UpdateExplorerTimelineStatesActionData(
    @Expose @SerializedName("states") val timelineStatesData: List<TimelineStatesData>? = null,
    @Expose @SerializedName("snippet_id") val snippetId: String? = null,
    /** Whether the pushed state's timer is hidden; null shows it. */
    @Expose @SerializedName("should_hide_timer") val shouldHideTimer: Boolean? = null
) : Serializable
