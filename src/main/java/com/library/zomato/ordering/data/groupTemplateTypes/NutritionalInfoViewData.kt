package com.library.zomato.ordering.data.groupTemplateTypes

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The collapsible nutritional information of a dish on its customisation page: a row of values
 * (calories, protein, ...) on top and a titled set of tags (allergens and the like) below.
 * [currentlyExpanded] and [nutritionSnippetPosition] are kept by the page, not sent by the server.
 */
class NutritionalInfoViewData(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("top_container") val topContainer: TopContainer? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainer? = null,
    var currentlyExpanded: Boolean = false,
    var nutritionSnippetPosition: Int? = null
) : UniversalRvData, Serializable {

    /** The values row; [itemConfig] styles every value (title) and its name (subtitle). */
    class TopContainer(
        @Expose @SerializedName("item_config") val itemConfig: ItemConfig? = null,
        @Expose @SerializedName("items") val items: List<NutritionItem>? = null
    ) : Serializable

    class ItemConfig(
        @Expose @SerializedName("title") val titleConfig: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleConfig: TextData? = null
    ) : Serializable

    /** One value, e.g. [value] "250 kcal" with [name] "Energy". */
    class NutritionItem(
        @Expose @SerializedName("value") val value: String? = null,
        @Expose @SerializedName("name") val name: String? = null,
        @Expose @SerializedName("color") val colorData: ColorData? = null,
        @Expose @SerializedName("border_color") val borderColorData: ColorData? = null
    ) : Serializable

    /** The tags below, each drawn with [itemConfig] and its text from [items]. */
    class BottomContainer(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("item_config") val itemConfig: TagData? = null,
        @Expose @SerializedName("items") val items: List<String>? = null
    ) : Serializable
}
