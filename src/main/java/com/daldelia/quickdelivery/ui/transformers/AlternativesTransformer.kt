/*
 * Turns an alternatives widget model into a flat list of snippet data for a list screen. If the
 * data reports itself empty, the result is a single non-serviceable message built from the data's
 * title, subtitle and image. Otherwise the result is a fixed header, then one tab snippet with a
 * tab for each listed item that has at least one recommended product, then the carousel of the
 * first such tab. Each recommended product becomes a product card whose stepper quantity is read
 * from the cart provider, and each card gets tracking metadata matched to it by position. The
 * fields layoutConfig, horizontalItems and firstOosIndex are written inside toSnippets and read
 * later in the same call.
 */
package com.daldelia.quickdelivery.ui.transformers

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.LayoutConfig
import com.calvizo.calvizoCommonsKit.models.WidgetMeta
import com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums.ProductCardInteractionEnum
import com.calvizo.calvizoCommonsKit.ui.snippets.typeNonServiceable.NonServiceableData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeOOSRecommendations.models.OOSTabSnippetData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeheader.ImageTextSnippetDataTypeHeader
import com.calvizo.calvizoCommonsKit.ui.snippets.typeproductcard.ImageTextSnippetDataTypeProductCard
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.ProductTrackingHelper
import com.calvizo.calvizoCommonsKit.models.SnippetTrackingMeta
import com.daldelia.quickdelivery.ui.TrackingUtils
import com.daldelia.quickdelivery.ui.WidgetTransformer
import com.daldelia.quickdelivery.ui.screens.alternatives.models.AlternativesData
import com.daldelia.quickdelivery.ui.screens.alternatives.models.AlternativesMeta
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.stepper.StepperState
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.RecyclerViewScrollData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.library.zomato.ordering.utils.OrderingHelpers
import com.library.zomato.ordering.utils.SnippetTrackingHelper
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppHelper
import com.zomato.ui.atomiclib.data.IdentificationData

class AlternativesTransformer : WidgetTransformer {
    /**
     * Copied from the model at the start of each toSnippets call; its elevation and visibleCards
     * replace the card defaults when present.
     */
    var layoutConfig: LayoutConfig? = null
    /**
     * Holds the single-element carousel list of the first item that produced a tab; it is appended
     * to the response after the tab snippet.
     */
    var horizontalItems: List<UniversalRvData>? = null
    /**
     * Set to -1 when no item has produced a tab yet; otherwise it is the index into
     * alternativesMeta.items of the first item that did.
     */
    var firstOosIndex: Int = -1

    override fun toSnippets(model: WidgetModel<BaseWidgetData>): List<Any> {
        val response = mutableListOf<Any>()
        layoutConfig = model.layoutConfig

        // Only an explicit true from isEmpty() picks the message branch; null data gives null
        // here, which is not equal to true, so it falls through to the tabbed branch.
        if ((model.data as AlternativesData?)?.isEmpty() == true) {
            response.add(
                NonServiceableData(
                    ZTextData.create(26, TextData((model.data as AlternativesData?)?.title)),
                    ZTextData.create(13, TextData((model.data as AlternativesData?)?.subtitle)),
                    null,
                    ZImageData.create(ImageData((model.data as AlternativesData?)?.imageUrl ?: "")),
                    null,
                    ""
                )
            )
        } else {
            // The header text and its size are fixed here and are not taken from the model data.
            response.add(
                ImageTextSnippetDataTypeHeader(
                    titleData = TextData(
                        "Find and add similar items",
                        textSizeData = TextSizeData("semibold", "400")
                    )
                )
            )

            // The non-null cast requires meta to be an AlternativesMeta; any other value, null
            // included, throws.
            val alternativesMeta = model.meta as AlternativesMeta
            val tabItems = mutableListOf<OOSTabSnippetData.OOSTabRendererData>()
            // Reset on each call so that an index left over from an earlier call cannot stop this
            // call from picking its own first tab.
            firstOosIndex = -1
            // cartItem is the cart quantity of the out-of-stock product, or 0 when the product or
            // its id is missing; it only feeds the tab's quantity text.
            alternativesMeta.items.forEachIndexed { index, item ->
                val cartItem = item.oosProduct?.productId?.let {
                    QuickDeliveryLib.getCartProvider().getProductQuantity(it)
                } ?: 0

                // Each product is paired with a one-span carousel layout config and then mapped to
                // a card. The displayed price is truncated by toInt, so a price of 49.9 shows as
                // 49, while mrp is shown as is. The offer tag is dropped when offer is null or
                // empty, and requestCode falls back to 0 when there is no productId.
                val productItems: List<UniversalRvData>? = item.recommendations?.recommendationData?.products?.map {
                    it to SpanLayoutConfig.create(1, "carousel")
                }?.map {
                    ImageTextSnippetDataTypeProductCard(
                        markerImageData = ImageData(it.first.imageUrl ?: ""),
                        titleData = TextData(it.first.name),
                        bottomText1Data = TextData(it.first.unit),
                        isDisabled = false,
                        topRightData = TextData(
                            String.format(ResourceHelper.getString(R.string.qd_price_format), it.first.mrp.toString())
                        ),
                        topLeftData = TextData(
                            String.format(
                                ResourceHelper.getString(R.string.qd_price_format),
                                it.first.price?.toInt().toString()
                            )
                        ),
                        sectionTag = TagData(
                            TextData(it.first.offer)
                        ).takeUnless { _ -> it.first.offer.isNullOrEmpty() },
                        inventory = it.first.inventory,
                        stepperData = StepperData(
                            stepperConfigType = "small",
                            quantity = it.first.productId?.let { QuickDeliveryLib.getCartProvider().getCartQuantity(it) }
                                ?: 0,
                            stepperState = StepperState.EnabledState
                        ),

                        elevation = (layoutConfig?.elevation
                            ?: ResourceHelper.getDimensionPixelSize(R.dimen.elevation_regular)).toFloat(),
                        imageCornerRadius = ResourceHelper.getDimensionPixelSize(R.dimen.radius_16dp).toFloat(),
                        shouldShowOutline = true,
                        containerType = 21,
                        identificationData = IdentificationData(it.first.productId?.toString(), null),
                        actionItemData = ActionItemData(
                            actionData = OrderingHelpers.toCartItem(
                                it.first,
                                HostAppHelper.getHostApp()
                            ),
                            requestCode = it.first.productId ?: 0
                        ),
                        horizontalSnippetLayoutConfig = it.second,
                        cta = it.first.cta
                    )
                }

                // Falls back to 2.2 visible cards when layoutConfig or its visibleCards is null;
                // for example, visibleCards 3 becomes 3.0f.
                val carouselLayout = layoutConfig?.visibleCards?.toFloat() ?: 2.2f

                // Applied to each card after it is built, so every card in this item's carousel
                // shares the same visible-card count.
                productItems?.forEach {
                    (it as? ImageTextSnippetDataTypeProductCard)?.also { card ->
                        card.visibleCards = carouselLayout
                    }
                }

                // A null or empty product list yields no carousel, so that item gets no tab and
                // can never become firstOosIndex.
                val horizontalRvData = productItems?.takeUnless { it.isEmpty() }?.let {
                    HorizontalRvData(
                        items = it,
                        scrollData = RecyclerViewScrollData(0)
                    )
                }

                horizontalRvData?.let { rvData ->
                    val tabItem = OOSTabSnippetData.OOSTabRendererData(
                        headingData = ZTextData.create(22, TextData(item.oosProduct?.name)),
                        imageUrl = item.oosProduct?.imageUrl,
                        quantityText = ZTextData.create(11, TextData("${item.oosProduct?.unit} x $cartItem")),
                        rvData = listOf(rvData),
                        productId = item.oosProduct?.productId
                    )

                    // Only the first item that reaches this point sets the index and the carousel;
                    // later tabs keep their own rvData and are not appended to the response.
                    if (firstOosIndex == -1) {
                        firstOosIndex = index
                        horizontalItems = listOf(rvData)
                    }

                    // Built by iterating the same product list that produced the cards, so entry i
                    // here belongs to card i; ranking is 1-based, so the first product has ranking
                    // 1.
                    val childWidgetsTrackingMeta = ArrayList<BaseTrackingData>()
                    item.recommendations?.recommendationData?.products?.forEachIndexed { productIndex, product ->
                        val widgetMeta = WidgetMeta(
                            id = product.productId.toString(),
                            name = product.name,
                            screenName = product.name,
                            ranking = productIndex + 1
                        )
                        // Maps each card interaction's enum name to the analytics event sent for
                        // it.
                        val interactionEventMap = HashMap<String, Any?>().apply {
                            put(
                                ProductCardInteractionEnum.ADD_TO_CART.name,
                                hashMapOf("event_name" to AnalyticsEvent.ProductAdded.event)
                            )
                            put(
                                ProductCardInteractionEnum.REMOVE_FROM_CART.name,
                                hashMapOf("event_name" to AnalyticsEvent.ProductRemoved.event)
                            )
                            put(
                                ProductCardInteractionEnum.NOTIFY_ME.name,
                                hashMapOf("event_name" to AnalyticsEvent.NotifyMeClicked.event)
                            )
                        }
                        // Impressions record ProductShown with the product's mrp and price; clicks
                        // use the product attributes with 1 as the second argument.
                        childWidgetsTrackingMeta.add(
                            BaseTrackingData(
                                impressionMap = SnippetTrackingHelper.widgetParams(widgetMeta, true),
                                impressionEventMap = hashMapOf(
                                    "event_name" to AnalyticsEvent.ProductShown.event,
                                    "mrp" to product.mrp,
                                    "price" to product.price
                                ),
                                clickEventMap = ProductTrackingHelper.getProductAttributes(product, 1),
                                clickMap = SnippetTrackingHelper.entrySourceParams(widgetMeta, true),
                                interactionEventMap = interactionEventMap
                            )
                        )
                    }

                    // The parent meta is null, so the only per-card data carried are the child
                    // entries.
                    val allTrackingMetas = WidgetTrackingMeta(
                        parentWidgetTrackingMeta = null,
                        childWidgetsTrackingMeta = childWidgetsTrackingMeta
                    )

                    // The carousel itself gets a tracking list built from the parent meta only,
                    // which is null here.
                    rvData.trackingDataList = TrackingUtils.createTrackingDataList(
                        SnippetTrackingMeta(
                            parentMeta = allTrackingMetas.parentWidgetTrackingMeta
                        )
                    )

                    // Each card gets the child meta at its own index; getItemOrNull returns null
                    // when the index is out of range. The lambda's item shadows the outer loop's
                    // item.
                    rvData.horizontalListItems?.forEachIndexed { index, item ->
                        (item as? com.zomato.ui.atomiclib.uitracking.BaseTrackingData)?.also { trackingModel ->
                            trackingModel.trackingDataList = TrackingUtils.createTrackingDataList(
                                SnippetTrackingMeta(
                                    parentMeta = allTrackingMetas.parentWidgetTrackingMeta,
                                    childMeta = allTrackingMetas.childWidgetsTrackingMeta?.let {
                                        ListUtils.getItemOrNull(index, it)
                                    }
                                )
                            )
                        }
                    }

                    // The tab is added only after tracking is attached to its carousel, and tabs
                    // keep the order of alternativesMeta.items.
                    tabItems.add(tabItem)
                }
            }

            // firstOosIndex is the position of the item in alternativesMeta.items. Its tab is
            // always the first tab.
            val tabData = OOSTabSnippetData(
                selectedTabPosition = if (firstOosIndex == -1) -1 else 0,
                tabItems = tabItems,
                identificationData = IdentificationData(HEADER_ID, null)
            )

            // Tab-level click tracking. product_id uses the first tab's product id, which becomes
            // the string "null" when there are no tabs. When firstOosIndex is -1, getOrNull
            // returns null, so the pid list is null and the count becomes the string "null".
            val trackingData = BaseTrackingData(
                clickEventMap = hashMapOf(
                    "event_name" to AnalyticsEvent.ProductAlternativesWidgetClicked.event, // event name
                    "product_id" to tabItems.firstOrNull()?.productId.toString(), // parent product id
                    "recommendations_pid" to alternativesMeta.items.getOrNull(firstOosIndex)?.recommendations?.recommendationData?.products?.map {
                        it.productId.toString()
                    }, // child products
                    "recommendations_count" to alternativesMeta.items.getOrNull(firstOosIndex)?.recommendations?.recommendationData?.products?.size.toString() // count of total products
                )
            )

            tabData.trackingDataList = TrackingUtils.createTrackingDataList(
                SnippetTrackingMeta(
                    parentMeta = trackingData
                )
            )

            // Order matters to the screen: the tab snippet comes first and the first tab's
            // carousel follows it.
            response.add(tabData)
            horizontalItems?.let { response.addAll(it) }
        }

        return response
    }

    companion object {
        const val HEADER_ID = "B151_TABS_HEADER_ID"
    }
}
