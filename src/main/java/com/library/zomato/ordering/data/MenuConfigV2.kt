/*
 * Holds menu display settings that Gson reads from the JSON keys named in each @SerializedName,
 * with @Expose marking every field for Gson's exposure filtering. Callers get nested config
 * objects and flags straight from the properties.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * Every property has a default, so a key missing from the payload keeps it. That is null for all
 * but shouldHideDefaultErrorState, which starts as false, so callers must handle null. Java
 * serialization also needs every non-null nested config object to be serializable.
 */
data class MenuConfigV2(
    @SerializedName("should_remove_header_on_stepper")
    @Expose
    var shouldRemoveHeaderOnStepper: Boolean? = null,

    @SerializedName("enable_customisation_delta_prices")
    @Expose
    var enableCustomisationDeltaPrices: Boolean? = null,

    @SerializedName("category_config")
    @Expose
    var categoryConfig: CategoryConfig? = null,

    @SerializedName("header_config")
    @Expose
    val headerConfig: HeaderConfig? = null,

    @SerializedName("mini_cart_config")
    @Expose
    val miniCartConfig: MiniCartConfig? = null,

    @SerializedName("should_hide_default_error_state")
    @Expose
    var shouldHideDefaultErrorState: Boolean? = false,

    @SerializedName("should_fetch_footer")
    @Expose
    var shouldFetchFooter: Boolean? = null,

    @SerializedName("nutrition_config")
    @Expose
    val nutritionConfigList: ArrayList<NutritionConfig>? = null,

    @SerializedName("should_show_sticky_category_header_v2")
    @Expose
    var shouldShowStickyCategoryHeaderV2: Boolean? = null,

    @SerializedName("image_placeholder_url")
    @Expose
    val imagePlaceHolderUrl: String? = null,

    @SerializedName("item_display_subtitle_config")
    @Expose
    val itemDisplaySubtitleConfigData: List<ItemDisplaySubtitleConfigData>? = null,

    @SerializedName("dish_like_config")
    @Expose
    val dishLikeConfigData: DishLinkConfigData? = null
): Serializable
