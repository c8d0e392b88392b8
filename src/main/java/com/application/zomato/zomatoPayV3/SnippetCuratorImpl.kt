/*
 * Post-processes a pay cart page's snippets. SearchItemCurator first turns them into recycler
 * items, and order items are built through buildCartOrderItem against the shared cart model. Each
 * resulting item then gets type-specific fonts, colors, spacing, corner style or currency
 * formatting, much of it taken from the page's extra data. Most text defaults use the elvis
 * operator, so a font or color the server sent is kept and only missing ones are filled. The
 * shimmer helpers set the flag on items whose identification id is in a requested set, and the
 * list version reports which positions it changed.
 */
package com.application.zomato.zomatoPayV3

import android.widget.ImageView
import com.application.zomato.R
import com.application.zomato.zomatoPay.CurrencyInputFilter
import com.application.zomato.zomatoPay.ZomatoPayHelper
import com.application.zomato.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IdentificationHolder
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.StartShimmerHolder
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalItemsHolder
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingConfiguration
import com.zomato.ui.lib.organisms.snippets.helper.CornerType
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.inputtext.ZInputTextDataType3
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputTextDataType4
import com.zomato.ui.lib.organisms.snippets.textsnippet.type4.TextSnippetType4Data
import com.zomato.ui.lib.organisms.snippets.tips.ZTipsSnippetDataType1
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.OrderItemsCardData

class SnippetCuratorImpl : CartItemsProcessor {
    companion object {
        /**
         * Rounds corners only when a border color exists and uses zero radius otherwise. A null
         * argument is ignored, which lets the horizontal-list branch pass failed safe casts
         * straight in.
         */
        fun applyCornerStyle(data: ZV2ImageTextSnippetDataType30?) {
            data?.apply {
                cornerRadius = if (borderColor != null) {
                    ResourceHelper.getDimenFloat(R.dimen.sushi_spacing_mini)
                } else {
                    0f
                }
                cornerType = CornerType.NONE
            }
        }
    }

    override fun curateSnippets(
        snippets: List<SnippetResponseData>?,
        extraData: ZomatoPayV3CartPageResponse.ExtraData?,
        cartSharedModel: CartSharedModel?
    ): ArrayList<UniversalRvData> {
        // The lambda is how order items inside the response become cart rows. With a null
        // cartSharedModel, buildCartOrderItem returns null for every order item.
        val resultList = SearchItemCurator.curateItems(
            snippets,
            rvDataCurator = { orderItem: OrderItem -> buildCartOrderItem(orderItem, cartSharedModel) }
        )
        // Items are mutated in place, and the branch is chosen by runtime type. Types not listed
        // below are returned unchanged.
        resultList.forEach { rvData ->
            when (rvData) {
                is V2ImageTextSnippetDataType15 -> {
                    // A null text object stays null rather than being created, so these defaults
                    // apply only to text the server actually sent.
                    rvData.titleData?.apply {
                        font = font ?: TextSizeData("regular", "300")
                    }
                    rvData.subtitleData?.apply {
                        font = font ?: TextSizeData("regular", "100")
                    }
                    rvData.subtitle2Data?.apply {
                        font = font ?: TextSizeData("regular", "400")
                        color = color ?: ColorData("black", "500")
                    }
                    rvData.subtitle2Data?.suffixIcon?.apply {
                        color = color ?: ColorData("green", "500")
                    }
                }
                is ZV2ImageTextSnippetDataType30 -> {
                    applyCornerStyle(rvData)
                }
                is V2ImageTextSnippetDataType10 -> {
                    // Leading padding is femto when an image URL is set or, failing that, when a
                    // left icon code is set. Only a snippet with neither gets mini, e.g. no image
                    // URL and an empty icon code gives mini.
                    val leftPadding = if (!rvData.imageData?.url.isNullOrEmpty()) {
                        ResourceHelper.getDimenInt(R.dimen.sushi_spacing_femto)
                    } else {
                        if (rvData.leftIcon?.code.isNullOrEmpty()) {
                            ResourceHelper.getDimenInt(R.dimen.sushi_spacing_mini)
                        } else {
                            ResourceHelper.getDimenInt(R.dimen.sushi_spacing_femto)
                        }
                    }

                    // Trailing padding is mini only when both the right icon and the right button
                    // are null. Either one being present drops it to femto.
                    val rightPadding = if (rvData.rightIcon == null && rvData.rightButton == null) {
                        ResourceHelper.getDimenInt(R.dimen.sushi_spacing_mini)
                    } else {
                        ResourceHelper.getDimenInt(R.dimen.sushi_spacing_femto)
                    }
                    // Horizontal spacing depends on whether the snippet shows a leading image/icon or trailing icon/button
                    rvData.spacingConfiguration = object : SpacingConfiguration {
                        override val bottomSpacing: Int = 0
                        override val leftSpacing: Int = leftPadding
                        override val rightSpacing: Int = rightPadding
                        override val topSpacing: Int = 0
                    }
                    rvData.titleData?.apply {
                        font = font ?: TextSizeData("regular", "300")
                    }
                    rvData.titleData?.apply {
                        color = color ?: ColorData("black", "500")
                    }
                    rvData.subtitleData?.apply {
                        color = color ?: ColorData("grey", "600")
                        font = font ?: TextSizeData("regular", "100")
                    }
                    rvData.apply {
                        // Unlike the null-only defaults above, the scale type is forced whatever
                        // the server sent.
                        leftImageScaleType = ImageView.ScaleType.CENTER_INSIDE
                    }
                }
                is ZTipsSnippetDataType1 -> {
                    // Assigned unconditionally, so a missing extraData overwrites any existing
                    // currency with null.
                    rvData.currency = extraData?.currency
                }
                is ZInputTextDataType3 -> {
                    // Comma type falls back to 0 when absent. The same formatter instance is
                    // stored on the snippet and wrapped by the input filter, so display and typed
                    // input share one format. The filter gets null as its third argument here,
                    // whereas the type 4 branch passes the input's maxValue.
                    val currencyFormatter = ZomatoPayHelper.createFormatter(extraData?.currencyCommaType ?: 0)
                    rvData.currencyFormatter = currencyFormatter
                    rvData.inputFilter = CurrencyInputFilter(
                        currencyFormatter,
                        extraData?.replacePointWithDecimalSeparator ?: false,
                        null
                    )
                    // Becomes null when extraData is missing.
                    rvData.disableGrouping = extraData?.disableGrouping
                    // All four spacings are zeroed, replacing any spacing configuration the
                    // snippet already had.
                    rvData.spacingConfiguration = object : SpacingConfiguration {
                        override val bottomSpacing: Int = 0
                        override val leftSpacing: Int = 0
                        override val rightSpacing: Int = 0
                        override val topSpacing: Int = 0
                    }
                }
                is InputTextDataType4 -> {
                    // Same currency setup as the type 3 branch, but written into
                    // middleContainer.inputData. If that chain is null, each of these assignments
                    // is skipped.
                    val currencyFormatter = ZomatoPayHelper.createFormatter(extraData?.currencyCommaType ?: 0)
                    rvData.middleContainer?.inputData?.currencyFormatter = currencyFormatter
                    rvData.middleContainer?.inputData?.inputFilter = CurrencyInputFilter(
                        currencyFormatter,
                        extraData?.replacePointWithDecimalSeparator ?: false,
                        rvData.middleContainer?.inputData?.maxValue
                    )
                    rvData.middleContainer?.inputData?.disableGrouping = extraData?.disableGrouping

                    // The top container's railItem is curated on its own, without the order item
                    // lambda. items stays untouched when either the container or the railItem is
                    // null.
                    val topContainer = rvData.topContainer
                    val item = topContainer?.railItem
                    if (topContainer != null && item != null) {
                        topContainer.items = SearchItemCurator.curateItems(listOf(item))
                    }
                }
                is TextSnippetType4Data -> {
                    // Fixed margins replace any server layout config for this type.
                    rvData.layoutConfigData = LayoutConfigData(
                        marginBottom = R.dimen.dimen_10,
                        marginTop = R.dimen.dimen_10,
                        marginStart = R.dimen.sushi_spacing_page_side,
                        marginEnd = R.dimen.sushi_spacing_page_side
                    )
                }
                is HorizontalRvData -> {
                    // Only the first horizontal item's type is checked. If it is a type 30
                    // snippet, every item goes through applyCornerStyle, and items of other types
                    // turn into null after the safe cast, so they are skipped.
                    if (ListUtils.getItemAt(0, (rvData as? HorizontalItemsHolder)?.horizontalListItems) is ZV2ImageTextSnippetDataType30) {
                        rvData.horizontalListItems?.forEach {
                            applyCornerStyle(it as? ZV2ImageTextSnippetDataType30)
                        }
                    }
                }
            }
        }
        return resultList
    }

    override fun findOrderItemsCard(snippets: List<SnippetResponseData>?): OrderItemsCardData? {
        // Returns the first snippet whose data is an OrderItemsCardData. It returns null when none
        // matches or when snippets is null.
        return snippets?.find { it.snippetData is OrderItemsCardData }?.snippetData as? OrderItemsCardData
    }

    override fun buildCartOrderItem(orderItem: OrderItem, cartSharedModel: CartSharedModel?): CartOrderItemData? {
        // A row can't be built without the shared cart model, so null is returned.
        cartSharedModel ?: return null
        // item is null when item_id is missing from menuMap. The combo check then passes, leaving
        // the decision to the order item's flag and isCustomisationRestricted.
        val item = cartSharedModel.menuMap[orderItem.item_id]
        // Customization is offered only when the order item enables it, the menu item isn't
        // restricted, and the menu item has no combo details.
        val customizationEnabled = orderItem.isEnableCustomisationOnCart &&
            !MenuCartUIHelper.isCustomisationRestricted(item) &&
            item?.comboDetails == null
        return CartOrderItemData(
            orderItem,
            cartSharedModel.currency,
            cartSharedModel.currencySuffix,
            displayMinTimeEnabled = false,
            customizationIsEnabled = customizationEnabled,
            checkoutTags = cartSharedModel.getTags(orderItem.checkoutTags).mapNotNull { it.tagData },
        )
    }

    override fun startShimmerForIndexes(
        list: ArrayList<UniversalRvData>?,
        loadIndexes: Set<String>
    ): ArrayList<Pair<Int, UniversalRvData>> {
        // Collects (position, item) pairs only for items whose shimmer this call actually switched
        // on. Items already shimmering are skipped, so a repeated call with the same ids returns
        // an empty list.
        val result = ArrayList<Pair<Int, UniversalRvData>>()
        list?.withIndex()?.forEach { pair ->
            (pair?.value as? IdentificationHolder)?.let { holder ->
                if (loadIndexes.contains(holder.identificationData?.id) && holder is StartShimmerHolder) {
                    if (holder.startShimmer != true) {
                        holder.startShimmer = true
                        result.add(Pair(pair.index, pair.value))
                    }
                }
            }
        }
        return result
    }

    /**
     * Applies the same id and StartShimmerHolder check to one raw snippet, mutating its data in
     * place and returning the same object. No record of whether anything changed is returned.
     */
    override fun startShimmerForSnippet(data: SnippetResponseData, loadIndexes: Set<String>): SnippetResponseData {
        (data.snippetData as? IdentificationHolder)?.let { holder ->
            if (loadIndexes.contains(holder.identificationData?.id) && holder is StartShimmerHolder) {
                if (holder.startShimmer != true) {
                    holder.startShimmer = true
                }
            }
        }
        return data
    }
}
