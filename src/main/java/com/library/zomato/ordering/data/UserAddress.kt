package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.response.Place
import java.io.Serializable

/** An address the user saved, with the pin of where it is and how it is shown in lists. */
class UserAddress() : Serializable {

    @Expose
    @SerializedName("id")
    var id: Int = 0

    @Expose
    @SerializedName("latitude")
    var latitude: Double = 0.0

    @Expose
    @SerializedName("longitude")
    var longitude: Double = 0.0

    /** 1 when the pin was placed by the user. */
    @Expose
    @SerializedName("location_type")
    var locationType: Int = 0

    @Expose
    @SerializedName("place")
    var place: Place? = null

    @Expose
    @SerializedName("location")
    var location: String? = null

    @Expose
    @SerializedName("display_title")
    var displayTitle: String? = null

    @Expose
    @SerializedName("display_subtitle")
    var displaySubtitle: String? = null

    @Expose
    @SerializedName("delivery_subzone_id")
    var deliverySubzoneId: Int? = null

    /** How far the address is, as the address list shows it. */
    @Expose
    @SerializedName("distance")
    var distance: String? = null

    @Expose
    @SerializedName("restaurant_delivers")
    var isRestaurantDelivers: Boolean = false

    @Expose
    @SerializedName("is_pin_required")
    var isPinRequired: Boolean = false

    /** Snippets shown under the address in the address list. */
    @Expose
    @SerializedName("ui_data")
    var uiData: ArrayList<com.zomato.ui.lib.snippets.SnippetResponseData> = ArrayList()

    /** The button of the address row in the address book (e.g. the one opening its delivery instructions). */
    @Expose
    @SerializedName("button")
    var button: com.zomato.ui.atomiclib.data.button.ButtonData? = null

    constructor(id: Int, latitude: Double, longitude: Double, locationType: Int) : this() {
        this.id = id
        this.latitude = latitude
        this.longitude = longitude
        this.locationType = locationType
    }
}
