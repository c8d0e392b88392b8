/*
 * Holds the data for a small product card, read from JSON through Gson, where each field marked
 * with SerializedName takes the key named in it, such as "normal_price" for the current price. The
 * class fills the property slots that BaseProductCardData declares, and implements
 * VisibleCardsProvider so a horizontal rail can ask how many cards to show. Only the four widget
 * and layout fields and visibleCards are var, so they can change after the object is built, while
 * every other value is fixed once constructed.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typesmallproductcard

import androidx.recyclerview.widget.GridLayoutManager

import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.models.base.BaseProductCardData
import com.calvizo.calvizoCommonsKit.models.product.BCtaData
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.VisibleCardsProvider
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig

import java.util.LinkedHashMap

/**
 * normalPriceData is the only constructor argument with no default, so building a card in code
 * needs at least a price, while every other field falls back to null. Fields without
 * SerializedName, like parentProduct, triggerActions and variantList, get no key name of their own
 * here.
 */
class ImageTextSnippetDataTypeSmallProductCard(
    @SerializedName("image") @Expose override val imageData: ImageData? = null,
    @SerializedName("name") @Expose override val nameData: TextData? = null,
    @SerializedName("variant") @Expose override val variantData: TextData? = null,
    @SerializedName("mrp") @Expose override val mrpData: TextData? = null,
    @SerializedName("normal_price") @Expose override val normalPriceData: TextData,
    @SerializedName("offer_tag") @Expose override val offerTagData: TagData? = null,
    @SerializedName("inventory") @Expose override val inventory: Int? = null,
    @SerializedName("stepper_data") @Expose override val stepperData: StepperData? = null,
    @SerializedName("eta_tag") @Expose override val etaTagData: TagData? = null,
    @SerializedName("merchant_type") @Expose override val merchantType: String? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,
    override val parentProduct: Product? = null,
    override var bWidgetType: Int? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    override var bgColor: ColorData? = null,
    override var identificationData: IdentificationData? = null,
    override val gridLayoutParams: GridLayoutManager.LayoutParams? = null,
    override val triggerActions: LinkedHashMap<String, List<CalvizoGenericActionData>>? = null,
    override val bCtaData: BCtaData? = null,
    override val variantList: List<Any>? = null
) : BaseProductCardData(), VisibleCardsProvider {

    /** How many cards of its horizontal rail show at once; null leaves the rail's own count. */
    override var visibleCards: Float? = null
}
