/*
 * Pairs the claimed and unclaimed content for one expand state of an offer card, read by Gson and
 * written with Java serialization.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ExpandedCollapsedStateData(
    @Expose
    @SerializedName("claimed")
    val claimedState: GenericCrystalOffersData? = null,
    @Expose
    @SerializedName("unclaimed")
    val unclaimedState: GenericCrystalOffersData? = null,
) : Serializable
