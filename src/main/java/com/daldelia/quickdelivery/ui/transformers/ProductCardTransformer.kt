/*
 * Builds one product card snippet from a widget whose data is read as BType102Data. It resolves
 * which product or variant to show and combines it with cart quantity, prices, tags and actions.
 * toSnippets stores the model's layout config in a field before calling buildProductCard, which
 * reads that field for the background colour, so calls on one instance share that state.
 * findWidgetByProductId lets buildProductCard prefer a sibling widget whose product matches the
 * default product id, and take that widget's product, trigger actions and cta.
 */
package com.daldelia.quickdelivery.ui.transformers

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.LayoutConfig
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.calvizo.calvizoCommonsKit.ui.snippets.typeproductcard.ImageTextSnippetDataTypeProductCard
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.ui.WidgetTransformer
import com.daldelia.quickdelivery.ui.widgets.BType102Data
import com.daldelia.quickdelivery.ui.widgets.common.models.CardWidgetArgs
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.daldelia.quickdelivery.ui.widgets.productCardHelpers.ProductCardHelper
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.stepper.StepperState
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.commons.helpers.ResourceHelper
import com.library.zomato.ordering.utils.toCartItem
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppHelper
import com.zomato.ui.atomiclib.data.IdentificationData

class ProductCardTransformer : ProductCardHelper {
    /**
     * Overwritten by each toSnippets call and read by buildProductCard; it is null until
     * toSnippets has run on this instance.
     */
    var layoutConfig: LayoutConfig? = null

    override fun toSnippets(
        model: WidgetModel<BaseWidgetData>,
    ): List<ImageTextSnippetDataTypeProductCard> {
        layoutConfig = model.layoutConfig
        val list = mutableListOf<ImageTextSnippetDataTypeProductCard>()
        // Null data or a null product gives an empty list; otherwise the list holds exactly one
        // card.
        val product = (model.data as BType102Data?)?.product
        product?.let {
            list.add(buildProductCard(
                it,
                CardWidgetArgs(
                    spanConfig = SpanLayoutConfig.create(12.div(
                        model.gridSpan?.toInt() ?: 12), "grid"
                    ),
                    widgets = model.objects,
                    cta = (model.data as BType102Data).cta
                ),
                model.triggerActions
            ))
        }
        return list
    }

    override fun findWidgetByProductId(productId: Int?, list: List<WidgetModel<BaseWidgetData>>?): WidgetModel<BaseWidgetData>? {
        // Compares nullable ids with ==, so a null productId matches the first widget whose
        // product or productId is null, including a widget whose data is not BType102Data.
        return list?.firstOrNull { (it.data as? BType102Data)?.product?.productId == productId }
    }

    fun buildProductCard(
        product: Product,
        cardWidgetArgs: CardWidgetArgs?,
        map: LinkedHashMap<String, List<CalvizoGenericActionData>?>?
    ): ImageTextSnippetDataTypeProductCard {
        // Uses the config stored by the most recent toSnippets call on this instance.
        val bgColor = WidgetTransformer.resolveBgColor(layoutConfig?.bgColor)
        // The lookup uses defaultProductId rather than productId; with no widgets in the args the
        // result is null.
        val widgetModel =
            findWidgetByProductId(product.defaultProductId, cardWidgetArgs?.widgets)
        // Resolution order is the matching widget's product, then the variant whose id equals
        // defaultProductId, then the passed product itself.
        val actualProduct =
            (widgetModel?.data as BType102Data?)?.product
                ?: product.variantInfo?.firstOrNull { it.productId == product.defaultProductId } ?: product
        // The matched widget's trigger actions take precedence over the caller's map.
        val triggerActions = widgetModel?.triggerActions ?: map
        // Quantity is read from the cart manager for the resolved product id, or 0 when there is
        // none, and the add-to-cart action also falls back to id 0. isVariant counts the widgets
        // if given, otherwise the variants, otherwise 1, so one widget gives false even when there
        // are three variants. cta prefers the matched widget's, then the args', then the product's
        // own.
        return ImageTextSnippetDataTypeProductCard(
            imageData = ImageData(
                url = actualProduct.imageUrl.orEmpty()
            ),
            title = TextData(
                actualProduct.name,
                font = TextSizeData("medium", "200"),
            ),
            subtitle = TextData(actualProduct.unit),
            isVariant = (cardWidgetArgs?.widgets?.size?:product.variantInfo?.size?:1)>1,
            nextAvailableText = actualProduct.nextAvailableAt?.let {
                // Shown only when both the title and the text are non-empty; they are concatenated
                // title first, with no separator.
                if (!it.nextAvailableText.isNullOrEmpty() && !it.nextAvailableTitle.isNullOrEmpty()) {
                    TextData(
                        "${it.nextAvailableTitle}${it.nextAvailableText}"
                    )
                } else null
            },
            layoutConfig = LayoutConfigData(
                paddingStart= R.dimen.sushi_spacing_base,
                paddingEnd= R.dimen.sushi_spacing_base,
                paddingTop= R.dimen.sushi_spacing_micro
            ),
            priceMrp = TextData(String.format(ResourceHelper.getString(R.string.qd_price_format), actualProduct.mrp.toString())),
            priceDiscounted = TextData(
                String.format(ResourceHelper.getString(R.string.qd_price_format), actualProduct.price?.toInt().toString())
            ),
            topRightTag = if (!actualProduct.offer.isNullOrEmpty()) {
                // Newlines in the offer text are replaced with spaces before it becomes the tag
                // text.
                TagData(
                    tagText = TextData(
                        text = actualProduct.offer?.replace("\n", " ")
                    ),
                )
            } else null,
            inventory = actualProduct.inventory,
            stepperData = StepperData(
                stepperState = StepperState.EnabledState,
                quantity = actualProduct.productId?.let { QuickDeliveryLib.getCartManager().getItemQuantity(it) } ?: 0,
                stepperConfigType = "small"
            ),
            addToCartAction = ActionItemData(
                null,
                actualProduct.toCartItem(HostAppHelper.getCartId()),
                actualProduct.productId ?: 0
            ),
            shouldShowAddButton = true,
            isDisabled = false,
            product = actualProduct,
            widgetType = 102,
            spanConfig = cardWidgetArgs?.spanConfig,
            bgColor = bgColor,
            identificationData = IdentificationData(actualProduct.productId?.toString(), null),
            bottomRightTag = TagData(
                tagText = TextData(text = actualProduct.etaTag?.text),
                image = actualProduct.etaTag?.iconImageURI?.let { ImageData(it) },
            ),
            merchantType = actualProduct.merchantType,
            triggerActions = triggerActions,
            widgets = cardWidgetArgs?.widgets,
            cta = (widgetModel?.data as BType102Data?)?.cta ?: cardWidgetArgs?.cta ?: actualProduct.cta
        ).apply {
            // Set on every card built here, after construction, through apply.
            shouldRemoveStateListAnimator = true
        }
    }
}
