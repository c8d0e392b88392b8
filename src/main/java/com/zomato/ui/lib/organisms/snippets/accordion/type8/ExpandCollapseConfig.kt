package com.zomato.ui.lib.organisms.snippets.accordion.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import java.io.Serializable

/**
 * Expand / collapse behaviour of an accordion type 8: whether it is open now ([isExpanded],
 * flipped by the chevron), the chevron icons for both states and what opens ([expandData]).
 */
data class ExpandCollapseConfig(
    @Expose @SerializedName("is_expanded") var isExpanded: Boolean? = null,
    @Expose @SerializedName("expanded_icon") val expandedIcon: IconData? = null,
    @Expose @SerializedName("collapsed_icon") val collapsedIcon: IconData? = null,
    @Expose @SerializedName("expand_data") val expandData: ExpandData? = null,
) : Serializable
