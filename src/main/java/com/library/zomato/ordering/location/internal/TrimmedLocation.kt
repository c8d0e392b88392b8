/*
 * Holds a location as plain nullable fields under the same JSON names that ZomatoLocation uses, so
 * Gson can write and read it without the location's prompt or its transient action and map-flow
 * state. A key missing from the JSON stays null here, not zero or false.
 */
package com.library.zomato.ordering.location.internal

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.location.model.City
import com.zomato.zdatakit.response.Place
import java.io.Serializable

/**
 * The part of the app location that is cached between launches: ids, names, coordinates and
 * display texts of the location, without its prompts and flow state.
 */
class TrimmedLocation : Serializable {
    @SerializedName("city_id") @Expose var cityId: Int? = null
    @SerializedName("location_id") @Expose var locationId: Int? = null
    @SerializedName("city") @Expose var city: City? = null
    @SerializedName("delivery_subzone_alias_id") @Expose var deliverySubzoneAliasId: String? = null
    @SerializedName("entity_id") @Expose var entityId: Int? = null
    @SerializedName("entity_name") @Expose var entityName: String? = null
    @SerializedName("entity_name_alias") @Expose var entityNameAlias: String? = null
    @SerializedName("entity_title") @Expose var entityTitle: String? = null
    @SerializedName("entity_subtitle") @Expose var entitySubtitle: String? = null
    @SerializedName("entity_type") @Expose var entityType: String? = null
    @SerializedName("location_type") @Expose var locationType: String? = null
    /**
     * Nullable unlike ZomatoLocation's primitive entity point, so an absent coordinate reads as
     * null, not 0.0.
     */
    @SerializedName("entity_latitude") @Expose var entityLatitude: Double? = null
    @SerializedName("entity_longitude") @Expose var entityLongitude: Double? = null
    /**
     * The user's own pin, kept apart from the entity point; ZomatoLocation.getLatLng prefers it
     * only when both latitude and longitude are set.
     */
    @SerializedName("user_defined_latitude") @Expose var userDefinedLatitude: Double? = null
    @SerializedName("user_defined_longitude") @Expose var userDefinedLongitude: Double? = null
    @SerializedName("location_latitude") @Expose var locationLatitude: Double? = null
    @SerializedName("location_longitude") @Expose var locationLongitude: Double? = null
    /**
     * An int flag, as in ZomatoLocation, not a Boolean.
     */
    @SerializedName("is_order_location") @Expose var isOrderLocation: Int? = null
    @SerializedName("is_google_search_enabled") @Expose var isGoogleSearchEnabled: Boolean? = null
    @SerializedName("address_id") @Expose var addressId: Int? = null
    @SerializedName("place") @Expose var place: Place? = null
    @SerializedName("display_title") @Expose var displayTitle: String? = null
    @SerializedName("display_subtitle") @Expose var displaySubtitle: String? = null
    @SerializedName("location_alias") @Expose var locationAlias: String? = null
    @SerializedName("icon") @Expose var icon: String? = null
    @SerializedName("distance") @Expose var distance: Double? = null
    @SerializedName("distance_text") @Expose var distanceText: String? = null
    @SerializedName("lat") @Expose var lat: Double? = null
    @SerializedName("lon") @Expose var lon: Double? = null
    /**
     * Transient in ZomatoLocation but serialized here, so a pending refresh is written with the
     * rest of this data.
     */
    @SerializedName("should_refresh") @Expose var shouldRefresh: Boolean? = null
}
