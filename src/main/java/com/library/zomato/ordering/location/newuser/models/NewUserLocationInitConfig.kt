package com.library.zomato.ordering.location.newuser.models

import com.library.zomato.ordering.location.search.LocationSearchSource
import java.io.Serializable

/**
 * Opens the add-address map flow at [latitude], [longitude] for restaurant [resId] (0 for none),
 * with the place's entity texts prefilled; [changeLocationConfig] is used when the user changes
 * the location from there.
 */
data class NewUserLocationInitConfig(
    val source: LocationSearchSource,
    val resId: Int,
    val latitude: Double,
    val longitude: Double,
    val changeLocationConfig: ChangeLocationConfig,
    val entityName: String?,
    val entityTitle: String?,
    val entitySubTitle: String?,
    val locationType: String?
) : Serializable {

    /** How the location search opens when the user changes the location from the map. */
    data class ChangeLocationConfig(
        val resId: Int?,
        val source: LocationSearchSource,
        val entityName: String? = null
    ) : Serializable
}
