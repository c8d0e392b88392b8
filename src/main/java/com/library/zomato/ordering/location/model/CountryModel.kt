package com.library.zomato.ordering.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One country's group of location search results. */
class CountryModel : Serializable {
    /** The country's name, shown as the header of its group. */
    @SerializedName("title")
    @Expose
    var title: String? = null

    /** The country's flag, shown in the group header. */
    @SerializedName("image_url")
    @Expose
    var imageUrl: String? = null

    @SerializedName("location_suggestions")
    @Expose
    var locationSuggestions: ArrayList<ZomatoLocation>? = null
}
