/*
 * Holds the data for one product card. It can be filled from JSON through the Gson-annotated
 * primary constructor, or by one of two secondary constructors that map their own argument names
 * onto the same fields. Both secondary constructors delegate to the primary constructor, which
 * also runs the body's property initializers. Each then overwrites some of those body properties
 * with the caller's values. The renderer in this package later mutates imageData in place before
 * binding, so one instance's image dimension reflects the most recent bind.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeproductcard

import androidx.recyclerview.widget.GridLayoutManager

import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.base.BaseProductCardData
import com.calvizo.calvizoCommonsKit.models.product.BCtaData
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig

class ImageTextSnippetDataTypeProductCard(
    @Expose
    @SerializedName("image")
    override val imageData: ImageData?,
    @Expose
    @SerializedName("name")
    override val nameData: TextData,
    @Expose
    @SerializedName("name_layout_config")
    val nameLayoutConfigData: LayoutConfigData? = null,
    @Expose
    @SerializedName("variant")
    override val variantData: TextData?,
    @Expose
    @SerializedName("variant_layout_config")
    val variantLayoutConfigData: LayoutConfigData? = null,
    @Expose
    @SerializedName("show_variant_dropdown")
    val showVariantDropdown: Boolean?,
    @Expose
    @SerializedName("mrp")
    override val mrpData: TextData?,
    @Expose
    @SerializedName("normal_price")
    override val normalPriceData: TextData,
    @Expose
    @SerializedName("offer_tag")
    override val offerTagData: TagData?,
    @Expose
    @SerializedName("inventory")
    override val inventory: Int?,
    @Expose
    @SerializedName("stepper_data")
    override val stepperData: StepperData?,
    @Expose
    @SerializedName("eta_tag")
    override var etaTagData: TagData?,
    @Expose
    @SerializedName("merchant_type")
    override val merchantType: String?,
    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData?,
    @Expose
    @SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData?>?,
    @Expose
    @SerializedName("corner_radius")
    val cornerRadius: Float?,
    @Expose
    @SerializedName("elevation")
    val elevation: Float?,
    @Expose
    @SerializedName("show_border")
    val showBorder: Boolean?,
    @Expose
    @SerializedName("next_available_at")
    val nextAvailableAtData: TextData?,
    val showClickAnimation: Boolean? = true,
    override val parentProduct: Product? = null,
    override val bWidgetType: Int,
    override var spanLayoutConfig: SpanLayoutConfig?,
    override var bgColor: ColorData?,
    override var identificationData: IdentificationData? = null,
    override var gridLayoutParams: GridLayoutManager.LayoutParams? = null,
    override val triggerActions: LinkedHashMap<String, List<CalvizoGenericActionData>?>? = null,
    override val variantList: List<Any?>? = null,
    override val bCtaData: BCtaData? = null
) : BaseProductCardData() {

    /**
     * A card built from a product widget: [title] is the product name, [subtitle] its unit,
     * [isVariant] shows the variant dropdown, [addToCartAction] is the card's click action,
     * [bottomRightTag] its eta tag and [widgets] the sibling widgets of the product's variants.
     */
    constructor(
        imageData: ImageData?,
        title: TextData,
        subtitle: TextData?,
        isVariant: Boolean,
        nextAvailableText: TextData?,
        layoutConfig: LayoutConfigData?,
        priceMrp: TextData?,
        priceDiscounted: TextData,
        topRightTag: TagData?,
        inventory: Int?,
        stepperData: StepperData?,
        addToCartAction: ActionItemData?,
        shouldShowAddButton: Boolean,
        isDisabled: Boolean,
        product: Product?,
        widgetType: Int,
        spanConfig: SpanLayoutConfig?,
        bgColor: ColorData?,
        identificationData: IdentificationData?,
        bottomRightTag: TagData?,
        merchantType: String?,
        triggerActions: LinkedHashMap<String, List<CalvizoGenericActionData>?>?,
        widgets: List<WidgetModel<BaseWidgetData>>?,
        cta: BCtaData?
    ) : this(
        imageData = imageData,
        nameData = title,
        variantData = subtitle,
        showVariantDropdown = isVariant,
        mrpData = priceMrp,
        normalPriceData = priceDiscounted,
        offerTagData = topRightTag,
        inventory = inventory,
        stepperData = stepperData,
        etaTagData = bottomRightTag,
        merchantType = merchantType,
        clickAction = addToCartAction,
        secondaryClickActions = null,
        cornerRadius = null,
        elevation = null,
        showBorder = null,
        nextAvailableAtData = nextAvailableText,
        parentProduct = product,
        bWidgetType = widgetType,
        spanLayoutConfig = spanConfig,
        bgColor = bgColor,
        identificationData = identificationData,
        triggerActions = triggerActions,
        variantList = widgets,
        bCtaData = cta
    ) {
        // This body runs after the primary constructor has already applied the body initializers
        // (layoutConfigData = null, shouldShowAddButton = true, isDisabled = false), so these
        // assignments replace those defaults. For example, passing shouldShowAddButton = false
        // leaves the property false rather than true. An init block placed above the property
        // declarations would run before those initializers and be overwritten by them. Cards built
        // here also get null secondaryClickActions, cornerRadius, elevation and showBorder, and
        // keep showClickAnimation = true.
        this.layoutConfigData = layoutConfig
        this.shouldShowAddButton = shouldShowAddButton
        this.isDisabled = isDisabled
    }

    /**
     * A card of a recommendations carousel (e.g. alternatives of an out-of-stock product):
     * [markerImageData] is the product image, [titleData] its name, [bottomText1Data] its unit,
     * [topRightData] the MRP, [topLeftData] the price, [sectionTag] the offer tag,
     * [imageCornerRadius] the card's corner radius, [shouldShowOutline] its border,
     * [containerType] the widget type, [actionItemData] the card's click action and
     * [horizontalSnippetLayoutConfig] its span in the carousel.
     */
    constructor(
        markerImageData: ImageData?,
        titleData: TextData,
        bottomText1Data: TextData?,
        isDisabled: Boolean,
        topRightData: TextData?,
        topLeftData: TextData,
        sectionTag: TagData?,
        inventory: Int?,
        stepperData: StepperData?,
        elevation: Float?,
        imageCornerRadius: Float?,
        shouldShowOutline: Boolean?,
        containerType: Int,
        identificationData: IdentificationData?,
        actionItemData: ActionItemData?,
        horizontalSnippetLayoutConfig: SpanLayoutConfig?,
        cta: BCtaData?
    ) : this(
        imageData = markerImageData,
        nameData = titleData,
        variantData = bottomText1Data,
        showVariantDropdown = false,
        mrpData = topRightData,
        normalPriceData = topLeftData,
        offerTagData = sectionTag,
        inventory = inventory,
        stepperData = stepperData,
        etaTagData = null,
        merchantType = null,
        clickAction = actionItemData,
        secondaryClickActions = null,
        cornerRadius = imageCornerRadius,
        elevation = elevation,
        showBorder = shouldShowOutline,
        nextAvailableAtData = null,
        bWidgetType = containerType,
        spanLayoutConfig = horizontalSnippetLayoutConfig,
        bgColor = null,
        identificationData = identificationData,
        bCtaData = cta
    ) {
        // Only isDisabled is set here, so a carousel card keeps shouldShowAddButton = true and
        // layoutConfigData = null. Because the delegation call supplies none of them, it also gets
        // showVariantDropdown = false, and null etaTagData, merchantType, bgColor and
        // nextAvailableAtData. It likewise leaves parentProduct, triggerActions and variantList at
        // their null defaults.
        this.isDisabled = isDisabled
    }

    /** How many cards of a carousel fit the screen width (e.g. 2.2); null: the carousel's own. */
    var visibleCards: Float? = null

    /** Padding of the card's content (null: the card's own). */
    var layoutConfigData: LayoutConfigData? = null

    /** Whether the card shows its add button. */
    var shouldShowAddButton: Boolean = true

    /** Whether the card is shown disabled. */
    var isDisabled: Boolean = false

    /** Whether the card drops its pressed-state (elevation) animator. */
    var shouldRemoveStateListAnimator: Boolean = false
}
