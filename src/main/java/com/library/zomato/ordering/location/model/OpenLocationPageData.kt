package com.library.zomato.ordering.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Action data that opens the location page: which parts of the page show (search bar, current
 * location, recent/nearby/saved locations, add address), its header, and sections the server
 * already filled in.
 */
class OpenLocationPageData(
    @SerializedName("is_multi_address_flow") @Expose
    val isMultiAddressFlow: Boolean? = null,
    @SerializedName("show_add_address") @Expose
    val showAddAddress: Boolean? = null,
    @SerializedName("show_detect_current_location") @Expose
    val showDetectCurrentLocation: Boolean? = null,
    @SerializedName("show_recent_locations") @Expose
    val showRecentLocations: Boolean? = null,
    @SerializedName("show_nearby_locations") @Expose
    val showNearbyLocations: Boolean? = null,
    @SerializedName("show_search_bar") @Expose
    val showSearchBar: Boolean? = null,
    @SerializedName("show_user_saved_locations") @Expose
    val showUserSavedLocations: Boolean? = null,
    @SerializedName("header") @Expose
    val headerData: HeaderData? = null,
    @SerializedName("sections") @Expose
    val sections: List<Section>? = null
) : ActionData {

    class HeaderData(
        @SerializedName("title") @Expose
        val title: TextData? = null
    ) : Serializable

    /** One section of the page; [sectionData] is its typed content (SavedAddressData for "saved_addresses"). */
    class Section(
        @SerializedName("type") @Expose
        val type: String? = null,
        @SerializedName("section_header_title") @Expose
        val sectionHeaderTitle: String? = null,
        @SerializedName("saved_addresses") @Expose
        val savedAddressData: SavedAddressData? = null
    ) : Serializable {
        val sectionData: Any?
            get() = when (type) {
                TYPE_SAVED_ADDRESSES -> savedAddressData
                else -> null
            }
    }

    companion object {
        const val TYPE_SAVED_ADDRESSES = "saved_addresses"
    }
}
