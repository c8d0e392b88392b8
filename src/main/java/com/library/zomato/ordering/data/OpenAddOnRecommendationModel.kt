package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * What the add-on recommendation sheet opens with: its title, the recommended [items], the bottom
 * buttons (looked up by [BottomButtonData.type]), the restaurant, the current cart and the flags of
 * the recommendation config. [pageRecommendationType] picks the layout ("type_bottom_sheet_grid").
 */
class OpenAddOnRecommendationModel : Serializable {

    var headerTitle: String? = null
    var bottomButtonDataList: List<BottomButtonData>? = null
    var items: List<RecommendedItem>? = null
    var resId: String? = null

    /** The item whose add opened the sheet; its tracking goes with the sheet's events. */
    var parentItemId: String? = null
    var cartItems: HashMap<String, ArrayList<OrderItem>>? = null
    var minimumRequiredItemCount: Int? = null
    var pageRecommendationType: String? = null

    /** Hidden items and items failing the menu filters are left out unless this is false. */
    var shouldFilterRecommendations: Boolean = true

    /** Whether a tap on an item changes the cart at once (rather than on the sheet's button). */
    var shouldAddToCartDirectly: Boolean = true
    var shouldDisableCustomisation: Boolean = false

    var isShouldFilterRecommendations: Boolean
        get() = shouldFilterRecommendations
        @JvmName("setIsShouldFilterRecommendations")
        set(value) {
            shouldFilterRecommendations = value
        }

    var isShouldAddToCartDirectly: Boolean
        get() = shouldAddToCartDirectly
        @JvmName("setIsShouldAddToCartDirectly")
        set(value) {
            shouldAddToCartDirectly = value
        }

    var isShouldDisableCustomisation: Boolean
        get() = shouldDisableCustomisation
        @JvmName("setIsShouldDisableCustomisation")
        set(value) {
            shouldDisableCustomisation = value
        }

    /** A button of the sheet; [type] names its place (matched ignoring case). */
    class BottomButtonData(
        @Expose @SerializedName("type") val type: String? = null,
        @Expose @SerializedName("button_data") val buttonData: ButtonData? = null
    ) : Serializable

    /** A recommended item: [groups] are customisations preset for it; [tagSlugs] its food tags. */
    class RecommendedItem(
        @Expose @SerializedName("item_id") val itemId: String? = null,
        @Expose @SerializedName("groups") val groups: ArrayList<OrderGroup>? = null,
        @Expose @SerializedName("tag_slugs") val tagSlugs: List<String>? = null
    ) : Serializable
}
