package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.media.HorizontalHybridData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * Holds menu display settings read from JSON through Gson, with each JSON key given by its
 * SerializedName and each field marked Expose. Every constructor parameter has a default, so
 * Kotlin also emits a no-argument constructor. A key missing from the JSON keeps its default: an
 * absent "menu_filter_version" stays "filter_type_v3", but an explicit null there becomes null.
 * The var fields can be changed after parsing. Java serialization of an instance works only if
 * every non-null nested object is Serializable too.
 */
class MenuConfig(
    @Expose
    @SerializedName("item_config")
    val itemConfig: HorizontalHybridData? = null,
    @Expose
    @SerializedName("menu_section_config")
    val categoryConfig: CategoryConfig? = null,
    @Expose
    @SerializedName("clear_filter_config")
    val clearFiltersConfig: SnippetResponseData? = null,
    @Expose
    @SerializedName("recommended_item_rail_config")
    val recommendedItemRailConfig: HorizontalHybridData? = null,
    @Expose
    @SerializedName("horizontal_scrollable_item_config")
    val horizontalScrollableItemConfig: HorizontalHybridData? = null,
    @Expose
    @SerializedName("limit_config")
    val limitConfigs: List<LimitConfigsData>? = null,
    @Expose
    @SerializedName("should_validate_inventory")
    val shouldValidateInventory: Boolean? = null,
    @Expose
    @SerializedName("menu_filter_version")
    val menuFilterVersion: String? = "filter_type_v3",
    @Expose
    @SerializedName("linked_config")
    val linkedDishConfig: LinkedDishConfigData? = null,
    @Expose
    @SerializedName("should_hide_savings_snackbar")
    val shouldHideSavingsSnackbar: Boolean? = false,
    @Expose
    @SerializedName("should_remove_header_on_stepper")
    var shouldRemoveHeaderOnStepper: Boolean? = false,
    @Expose
    @SerializedName("mini_cart_config")
    var miniCartConfig: MiniCartConfig? = null,
    @Expose
    @SerializedName("should_fetch_footer")
    var shouldFetchFooter: Boolean? = null,
    @Expose
    @SerializedName("should_show_sticky_category_header_v2")
    var shouldShowStickyCategoryHeaderV2: Boolean? = null,
    @Expose
    @SerializedName("nutrition_config")
    var nutritionConfigList: ArrayList<NutritionConfig?>? = null,
    @Expose
    @SerializedName("image_placeholder_url")
    var imagePlaceHolderUrl: String? = null,
    @Expose
    @SerializedName("item_display_subtitle_config")
    var itemDisplaySubtitleConfigData: List<ItemDisplaySubtitleConfigData>? = null,
    @Expose
    @SerializedName("dish_like_config")
    var dishLikeConfigData: DishLinkConfigData? = null
) : Serializable {

    // True exactly when categoryConfig is non-null; its contents are never looked at. For example,
    // "menu_section_config": {} gives true, while a missing or null key gives false.
    fun shouldHideSeparatorsBetweenHeader(): Boolean {
        return categoryConfig != null
    }

}
