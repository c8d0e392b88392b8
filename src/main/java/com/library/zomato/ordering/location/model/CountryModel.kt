package com.library.zomato.ordering.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One country's group of location search results. */
class CountryModel : Serializable {
    @SerializedName("location_suggestions")
    @Expose
    var locationSuggestions: ArrayList<ZomatoLocation>? = null
}
