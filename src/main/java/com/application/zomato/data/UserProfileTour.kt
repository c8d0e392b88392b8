package com.application.zomato.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The tour shown once on the edit-profile screen: a title and a subtitle pointing at one view.
 * The tour is shown only when both are non-empty.
 */
data class UserProfileTour(
    @SerializedName("title")
    @Expose
    val title: String? = null,
    @SerializedName("subtitle")
    @Expose
    val subtitle: String? = null
) : Serializable
