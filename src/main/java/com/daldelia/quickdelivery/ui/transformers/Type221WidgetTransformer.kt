/*
 * Builds the rows for a tabbed widget of product rails and search pills from BType221Data.
 * buildWidgets sorts the tabs by order. It turns each tab's products into a horizontal rail of
 * small cards through createProductCard, and its search terms into a pill rail through
 * createSearchPillsData. Every tab's rows go into the tab renderer data, but only the selected
 * tab's rows are added to the returned list, and a header is inserted in front. Product cards read
 * quantities from the shared cart helper, so their steppers show the cart as it is when the list
 * is built.
 */
package com.daldelia.quickdelivery.ui.transformers

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.base.BaseProductCardData
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.calvizo.calvizoCommonsKit.ui.customviews.horizontaltabs.TabSnippetData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeheader.ImageTextSnippetDataTypeHeader
import com.calvizo.calvizoCommonsKit.ui.snippets.typepill.TextSnippetDataTypePill
import com.calvizo.calvizoCommonsKit.ui.snippets.typesmallproductcard.ImageTextSnippetDataTypeSmallProductCard
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.action.blinkitaction.CalvizoSearchActionData
import com.daldelia.quickdelivery.ui.screens.searchListing.models.SearchType
import com.daldelia.quickdelivery.ui.widgets.BType221Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.daldelia.quickdelivery.ui.widgets.productCardHelpers.ProductCardHelper
import com.library.zomato.ordering.utils.toCartItem
import com.library.zomato.ordering.utils.nullIfEmpty
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.stepper.StepperState
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.RecyclerViewScrollData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.data.IdentificationData
import com.daldelia.quickdelivery.ui.widgets.common.models.CardConfig
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppHelper
import java.util.Locale

class Type221WidgetTransformer : ProductCardHelper {
    /**
     * Orders tabs by their order field; compareValues puts null orders before any number, and
     * sortedWith is stable, so tabs with equal order keep their incoming order.
     */
    class TabOrderComparator : Comparator<BType221Data.Tab> {
        override fun compare(a: BType221Data.Tab, b: BType221Data.Tab) = compareValues(a.order, b.order)
    }

    override fun buildWidgets(model: WidgetModel<BaseWidgetData>): List<UniversalRvData> {
        val list = ArrayList<UniversalRvData>()
        val tabs = (model.data as BType221Data?)?.tabs
        // Nothing is built unless tabs is non-empty and its size equals tabCount; for example, 3
        // tabs with tabCount 4 return an empty list.
        if (!tabs.isNullOrEmpty() && (model.data as BType221Data?)?.tabs?.size == (model.data as BType221Data?)?.tabCount) {
            val headerTabs = (model.data as BType221Data?)?.tabs?.sortedWith(TabOrderComparator())
            val rawSelectedTabIndex = ((model.data as BType221Data?)?.selectedTab ?: 0)
            // Only an index at or above the tab count falls back to 0; for example, selectedTab 5
            // with 3 tabs selects the first tab.
            val selectedTabIndex = if (rawSelectedTabIndex >= (headerTabs?.size ?: 0)) 0 else rawSelectedTabIndex
            val rendererItems = ArrayList<TabSnippetData.TabRendererData>()
            headerTabs?.forEachIndexed { index, tab ->
                val selectedTabItemList = ArrayList<UniversalRvData>()

                // Products
                tab.productsData?.let { product ->
                    val searchType = SearchType.from(tab.searchPillsData?.searchType)
                    val cards = ArrayList<BaseProductCardData>()
                    product.products?.let { productList ->
                        productList.nullIfEmpty()?.forEach { data ->
                            val colSpan = product.spanCount ?: 1
                            // Each card spans spanCount columns, or 1 when spanCount is null.
                            val spanConfig = SpanLayoutConfig.fullWidth(colSpan, "carousel")
                            val productConfig = CardConfig(
                                spanConfig = spanConfig
                            )

                            cards.add(createProductCard(data, productConfig, null))
                        }
                    }

                    val productRailCardsData = if (cards.isNotEmpty()) {
                        // With search type "grocery", the tag becomes
                        // B221_HORIZONTAL_PRODUCTS_GROCERY; an empty or missing type leaves the
                        // tag null.
                        val searchTypeQualifier = product.let {
                            searchType?.value?.takeIf { it.isNotEmpty() }?.uppercase(Locale.getDefault())?.let { "B221_HORIZONTAL_PRODUCTS_$it" }
                        }
                        HorizontalRvData(
                            items = cards,
                            scrollData = RecyclerViewScrollData(0),
                            viewTag = searchTypeQualifier
                        )
                    } else null

                    if (productRailCardsData != null) {
                        selectedTabItemList.add(productRailCardsData)
                    }
                }

                // Pills
                tab.searchPillsData?.let { pillsData ->
                    val horizontalPillData = createSearchPillsData(pillsData)
                    if (horizontalPillData != null) {
                        selectedTabItemList.add(horizontalPillData)
                    }
                }

                // A tab that has neither products nor pills gets a null item list rather than an
                // empty one.
                val nonEmptySelectedTabItemList = selectedTabItemList.nullIfEmpty()

                // Only the selected tab's rows reach the output; the other tabs' rows stay in
                // rendererItems for the tabs header to show on switch.
                if (index == selectedTabIndex) {
                    nonEmptySelectedTabItemList?.let { list.addAll(it) }
                }

                rendererItems.add(
                    TabSnippetData.TabRendererData(
                        title = tab.title,
                        itemList = nonEmptySelectedTabItemList
                    )
                )
            }

            // headerTabs is non-null here, since tabs passed the non-empty check, so the fallback
            // of 1 is never used.
            if ((headerTabs?.size ?: 1) > 1) {
                val tabsHeader = TabSnippetData(
                    selectedPosition = selectedTabIndex,
                    tabsData = rendererItems,
                    identificationData = IdentificationData("B221_TABS_HEADER_ID", null)
                )
                // Inserting at 0 puts the header before the selected tab's product rail and pills,
                // so the result reads header, products, pills.
                list.add(0, tabsHeader)
            } else {
                // With one tab, the clamped index is 0, so this normally returns that tab;
                // getOrElse yields null for an index out of range, and the header title is then
                // null.
                val tabItem = headerTabs?.getOrElse(selectedTabIndex) { null }

                val title = TextData(tabItem?.title)
                val headerItem = ImageTextSnippetDataTypeHeader(
                    titleData = title,
                    identificationData = IdentificationData("B221_TABS_HEADER_ID", null)
                )
                list.add(0, headerItem)
            }
        }

        return list
    }

    override fun createProductCard(
        parentProduct: Product,
        cardConfig: CardConfig?,
        snippetInteractionTrackData: LinkedHashMap<String, Any>?,
    ): BaseProductCardData {

        // Normalization: We always prefer the default variant if it exists.
        val defaultProduct = parentProduct.variantInfo?.firstOrNull { it.productId == parentProduct.defaultProductId } ?: parentProduct

        val name = defaultProduct.name
        val cardTitle = TextData(
            name,
            ColorData("black", "900"),
            TextSizeData(type = "regular", textSize = "200")
        )

        val imageData = ImageData(defaultProduct.imageUrl.orEmpty())

        val typeStr = defaultProduct.unit
        val cardSubtitle = TextData(
            typeStr,
            ColorData("grey", "600"),
            TextSizeData(type = "regular", textSize = "200")
        )

        // mrp is formatted as it stands, while the selling price below is first passed through
        // toInt.
        val mrp =
            ResourceHelper.getString(
                R.string.qd_price_format
            ).format(defaultProduct.mrp.toString())

        val mrpText = TextData(
            mrp,
            ColorData("grey", "500"),
            TextSizeData(type = "regular", textSize = "200")
        )

        val sp =
            ResourceHelper.getString(
                R.string.qd_price_format
            ).format(defaultProduct.price?.toInt().toString())

        val spText = TextData(
            sp,
            ColorData("black", "900"),
            TextSizeData(type = "bold", textSize = "200")
        )

        val tagData = TagData(TextData(defaultProduct.offer))
        // The offer tag is shown only when the offer text is non-empty.
        val topRightTag = if (defaultProduct.offer.isNullOrEmpty()) null else tagData

        // Get the cart quantity using the ID of the normalized product
        val id = defaultProduct.productId
        // Quantity is looked up by the chosen variant's id, so a cart entry for the default
        // variant shows on the parent's card; a missing id gives 0.
        val cartItemCount = id?.let { QuickDeliveryLib.getCartHelper().getProductQuantity(it) } ?: 0

        val stepperData = StepperData(
            stepperConfigType = "small",
            quantity = cartItemCount,
            stepperState = StepperState.EnabledState
        )

        val inventory = defaultProduct.inventory

        val etaText = defaultProduct.etaTag?.text
        val etaData = defaultProduct.etaTag
            ?.iconImageURI
            ?.let { ImageData(it) }
        // The ETA tag is always created, with null text and image when the product has no etaTag.
        val etaTagData = TagData(TextData(etaText), image = etaData)
        // A missing product id becomes 0, so the add action's interactionId is "0".
        val cardId = id ?: 0

        //CTA
        val cta = defaultProduct.toCartItem(HostAppHelper.getHostApp())
        val addCta = ActionItemData(
            actionData = cta,
            interactionId = cardId.toString()
        )

        // parentProduct receives the chosen variant, not the product passed in, and visibleCards
        // 3.5 sizes cards so three and a half fit across the rail.
        return ImageTextSnippetDataTypeSmallProductCard(
            imageData = imageData,
            nameData = cardTitle,
            variantData = cardSubtitle,
            mrpData = mrpText,
            normalPriceData = spText,
            offerTagData = topRightTag,
            inventory = inventory,
            stepperData = stepperData,
            etaTagData = etaTagData,
            merchantType = defaultProduct.merchantType,
            clickAction = addCta,
            null,
            parentProduct = defaultProduct,
            221,
            spanLayoutConfig = cardConfig?.spanConfig,
            null,
            identificationData = IdentificationData(defaultProduct.productId?.toString(), null)
        ).apply { visibleCards = 3.5f }
    }

    /**
     * This transformer builds no widget model of its own, so it always returns null.
     */
    override fun createWidgetModel(widgetType: Int?, data: List<*>?): WidgetModel<BaseWidgetData>? {
        return null
    }

    companion object {
        @JvmStatic
        fun createSearchPillsData(pillsData: BType221Data.Tab.SearchPillsData) : HorizontalRvData? {
            val pills = ArrayList<TextSnippetDataTypePill>()
            val searchType = SearchType.from(pillsData.searchType)
            pillsData.searchTerms?.nullIfEmpty()?.forEach {
                // Inside this let, it is the icon code, not the search term; every pill gets the
                // same icon, rebuilt for each term.
                val iconData: IconData? = pillsData.iconCode?.let {
                    IconData(
                        code = it,
                        size = ResourceHelper.getDimensionPixelSize(R.dimen.iconfont_size_medium),
                        color = ColorData("grey", "700")
                    )
                }
                val textData = TextData(
                    text = it,
                    font = TextSizeData("medium", "300"),
                    color = ColorData("grey", "700"),
                    prefixIcon = iconData
                )

                pills.add(
                    TextSnippetDataTypePill(
                        actionData = ActionItemData(
                            actionData = CalvizoSearchActionData(it)
                        ),
                        textData = textData,
                        borderColor = ColorData("grey", "300"),
                        cornerRadius = ResourceHelper.getDimensionPixelSize(R.dimen.qd_padding_0_5),
                        shadowSpread = ResourceHelper.getDimension(R.dimen.sushi_corner_radius),
                        shadowElevation = ResourceHelper.getDimension(R.dimen.elevation_micro),
                        layoutConfigData = LayoutConfigData(
                            marginTop = R.dimen.sushi_spacing_mini,
                            marginLeft = R.dimen.sushi_spacing_mini,
                            marginBottom = R.dimen.sushi_spacing_macro,
                            marginRight = R.dimen.sushi_spacing_macro
                        )
                    )
                )
            }

            val rawPillsThreshold = pillsData.minPillCount
            // A null minPillCount means no minimum; for example, 2 terms with minPillCount 3 give
            // null, and with it unset they give a rail.
            val actualPillsThreshold = rawPillsThreshold ?: 0

            return if (pills.isNotEmpty() && pills.size >= actualPillsThreshold) {
                // With search type "brand", the tag becomes B221_HORIZONTAL_SEARCH_PILLS_BRAND; an
                // empty or missing type leaves it null.
                val qualifier = searchType?.value?.takeIf { it.isNotEmpty() }
                    ?.let { "B221_HORIZONTAL_SEARCH_PILLS_${it.uppercase(Locale.getDefault())}" }
                HorizontalRvData(
                    items = pills,
                    cols = pillsData.columnCount ?: 1,
                    viewTag = qualifier,
                    shouldEnablePadding = true
                )
            } else null
        }
    }
}
