/*
 * Holds one offer card as parsed by Gson: an expanded and a collapsed layout, each with claimed
 * and unclaimed variants, plus the card's current claimed and expanded flags.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.snippets.BaseSnippetData

/**
 * Only isClaimed and isExpanded are var, so the card's status can change after parsing while both
 * layouts stay fixed.
 */
data class CrystalOfferSnippetData(
    @Expose
    @SerializedName("expanded_state")
    val expandedState: ExpandedCollapsedStateData? = null,
    @Expose
    @SerializedName("collapsed_state")
    val collapsedState: ExpandedCollapsedStateData? = null,
    @Expose
    @SerializedName("is_claimed")
    var isClaimed: Boolean? = null,
    @Expose
    @SerializedName("is_expanded")
    var isExpanded: Boolean? = null,
    @Expose
    @SerializedName("id")
    override val id: String? = null
) : BaseSnippetData(), BgColorProvider
