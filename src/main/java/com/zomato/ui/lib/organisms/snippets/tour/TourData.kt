package com.zomato.ui.lib.organisms.snippets.tour

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A guided tour to show, known by its type. */
data class TourData(
    @Expose @SerializedName("id") val id: TourType? = null
) : Serializable
