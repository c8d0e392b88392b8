package com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.typeProductBuyMore

import com.calvizo.calvizoCommonsKit.models.WidgetMeta
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.models.CompoundButtonDataType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A "buy more" option of a product: its title and price (with the struck-through old price), an
 * offer tag and a top tag, the card's look when not selected, the label of the add button while
 * it is chosen, and the widget meta its "added" event is tracked with.
 */
class CompoundButtonDataTypeProductBuyMore(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("price") val priceData: TextData? = null,
    @Expose @SerializedName("strike_through_price") val strikeThroughPriceData: TextData? = null,
    @Expose @SerializedName("offer_tag") val offerTagData: Tag? = null,
    @Expose @SerializedName("tag") val tagData: Tag? = null,
    @Expose @SerializedName("elevation") val elevation: Float? = null,
    @Expose @SerializedName("border_width") val borderWidth: Int? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Int? = null,
    @Expose @SerializedName("cta_text") val ctaText: String? = null,
    @Expose @SerializedName("click_action") val optionClickAction: ActionItemData? = null,
    @Expose @SerializedName("widget_meta") val widgetMeta: WidgetMeta? = null
) : CompoundButtonDataType() {

    /** A small tag: its text and its text colour as a hex string. */
    class Tag(
        @Expose @SerializedName("text") val text: String? = null,
        @Expose @SerializedName("text_color") val textColor: String? = null
    ) : Serializable

    override fun getClickAction(): ActionItemData? = optionClickAction
}
