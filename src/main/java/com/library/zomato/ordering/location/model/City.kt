package com.library.zomato.ordering.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The city a location lies in; distances there are shown in miles when [isMetric] is false. */
data class City(
    @SerializedName("id") @Expose val id: Int = 0,
    @SerializedName("name") @Expose val name: String? = null,
    @SerializedName("country_id") @Expose val countryId: Int = 0,
    @SerializedName("is_metric") @Expose val isMetric: Boolean = true
) : Serializable {
    fun useMiles(): Boolean = !isMetric
}
