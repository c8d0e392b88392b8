package com.daldelia.quickdelivery.ui.screens.searchListing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One search the user made: the text shown for it ([displayName]) and when it was made ([timestamp], ms). */
data class RecentSearches(
    @Expose @SerializedName("display_name") val displayName: String? = null,
    @Expose @SerializedName("timestamp") val timestamp: Long? = null,
) : Serializable
