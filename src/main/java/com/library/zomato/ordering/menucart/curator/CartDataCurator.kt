package com.library.zomato.ordering.menucart.curator

import com.application.zomato.R
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.RecommendedItemsResponse
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.SpecialInstructionsData
import com.library.zomato.ordering.menucart.gold.data.GoldCardRVData
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.data.MenuGoldData
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.library.zomato.ordering.menucart.helpers.CartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.repo.CartData
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRecommendedRailOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartSeparatorSidePaddingData
import com.library.zomato.ordering.menucart.rv.data.cart.CartSpecialInstructionsData
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartRow
import com.library.zomato.ordering.menucart.rv.renderers.cart.PaymentsMethodFragmentRenderer
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.tour.TourData
import payments.zomato.paymentkit.basePaymentHelper.NextActionType

/**
 * Builds the rows of the cart page from [cartRepo]: the ordered lines, the special instructions
 * row, bill lines and the gold card of the current gold state. [nextActionProvider] tells which
 * step the page's checkout button leads to.
 */
class CartDataCurator(
    val cartRepo: CartRepoImpl,
    val nextActionProvider: NextActionProvider
) {

    /** Supplies the next step of the checkout flow, read each time it is needed. */
    interface NextActionProvider {
        fun getNextActionType(): NextActionType?
    }

    /** Helpers for the recommended add-on rail of the cart. */
    val recommendationsCurator: RecommendationsCurator = RecommendationsCurator()

    inner class RecommendationsCurator {
        /** Minimum title lines of the rail cards; -1 when the rail sets none. */
        var titleMinLines: Int = -1

        /** Whether the rail cards show the sub restaurant's name. */
        var subResNameToBeShown: Boolean = false

        /**
         * The rail card of the recommended [item] of [response]: the menu item it names with the
         * source an add-on taken from the rail is tagged with; null when the menu lacks the item.
         */
        fun getRailItemData(item: RecommendedItemsResponse.RecommendedItem, response: RecommendedItemsResponse): RailItemData? {
            val menuItem = item.itemId?.let { cartRepo.menuMap[it] } ?: return null
            return RailItemData(menuItem, item.superAddonSource, titleMinLines.takeUnless { it == -1 } ?: 1, subResNameToBeShown)
        }

        /** True when [itemId] is already one of the cart's items ([allIds]). */
        fun isIdInSelectedItems(itemId: String?, allIds: Collection<String>): Boolean =
            itemId != null && allIds.contains(itemId)
    }

    /** A card of the cart's recommended add-on rail. */
    class RailItemData(
        val menuItem: ZMenuItem,
        val superAddonSource: String?,
        var titleMinLines: Int = 1,
        var subResNameToBeShown: Boolean = false
    ) : UniversalRvData

    /**
     * The rows of one cart page update: [universalRvList] in page order, [sectionIdPosMap] the
     * position of each section (by its id) the page may scroll to, and the guided tour to show.
     */
    class CuratedCartResult(
        val sectionIdPosMap: HashMap<String, Int>,
        val universalRvList: MutableList<UniversalRvData>,
        val tourData: TourData?
    )

    /**
     * Curates the cart page for the response [data]: the cart lines, the rail of [recommendedData]
     * items not in the cart yet, the server's positional snippets (each section's position kept by
     * its id), the cutlery checkbox and the special instructions row.
     */
    fun curate(data: CartData, recommendedData: RecommendedItemsResponse?): CuratedCartResult {
        val list = ArrayList<UniversalRvData>()
        val sectionIdPosMap = HashMap<String, Int>()
        curateCartItems(cartRepo.selectedItems, list)
        // The gold card of the shared gold state, as the menu lists it; a state change swaps it in place.
        getOrderGoldStateData(data.goldData)?.takeIf { it.stateData?.cardData != null }?.let { list.add(GoldCardRVData(it)) }

        val allIds = CartItemCurator.curateAllIds(cartRepo.selectedItems, cartRepo)
        val railItems = recommendedData?.railData?.items.orEmpty()
            .filter { !recommendationsCurator.isIdInSelectedItems(it.itemId, allIds) }
            .mapNotNull { item -> recommendationsCurator.getRailItemData(item, recommendedData!!) }
            .mapIndexed { index, railItem ->
                CartRecommendedRailOrderItemData(
                    CartHelper.CartItemsCounter.buildOrderItem(railItem.menuItem).also {
                        it.itemAddedSource = railItem.superAddonSource
                    },
                    index
                )
            }
        if (railItems.isNotEmpty()) {
            sectionIdPosMap[RAIL_ID] = list.size
            list.add(HorizontalRvData(railItems).also { it.id = RAIL_ID })
        }

        data.cartPositionalSnippets?.forEach { snippet ->
            val rows = when (val snippetData = snippet.snippetData) {
                is SnippetItemListResponse<*> -> snippetData.itemList.orEmpty().filterIsInstance<UniversalRvData>()
                is UniversalRvData -> listOf(snippetData)
                else -> emptyList()
            }
            if (rows.isEmpty()) return@forEach
            snippet.id?.let { sectionIdPosMap[it] = list.size }
            list.addAll(rows)
        }

        data.cutleryData?.let { cutlery ->
            cutlery.id?.let { sectionIdPosMap[it] = list.size }
            list.add(cutlery)
        }

        data.specialInstructions?.let { instructions ->
            list.add(buildCartDataItem(this))
            list.add(curateSpecialInstructions(instructions, cartRepo.specialInstruction, instructions.placeholderText))
        }
        // The picked payment method, with its Change (the payment options, for the result 900).
        cartRepo.paymentDataProvider.paymentInstrument?.let { method ->
            list.add(PaymentsMethodFragmentRenderer.Data(CartRow(TextData(method.displayText), TextData(method.subtitle),
                button = ButtonData().apply { text = ResourceHelper.getString(R.string.change) }), 900))
        }
        return CuratedCartResult(sectionIdPosMap, list, data.tourData)
    }

    /**
     * Adds a cart row to [list] for each item suggested with the order in [data] that the menu
     * has, as one unit of the item tagged with its recommendation source.
     */
    fun addRecommendedItems(data: RecommendedItemsResponse?, list: ArrayList<UniversalRvData>) {
        data?.orderItemsData?.items?.forEach { item ->
            val menuItem = item.itemId?.let { cartRepo.menuMap[it] } ?: return@forEach
            val orderItem = CartHelper.CartItemsCounter.buildOrderItem(menuItem).also {
                it.itemAddedSource = item.superAddonSource
            }
            list.add(createCartOrderItemData(orderItem, cartRepo, cartRepo))
        }
    }

    /** The next step of the checkout flow, or null before one is known. */
    fun getNextActionType(): NextActionType? = nextActionProvider.getNextActionType()

    /**
     * Adds one row per cart line to [list]; the first row of the block has rounded top corners,
     * the last rounded bottom corners.
     */
    fun curateCartItems(selectedItems: HashMap<String, ArrayList<OrderItem>>, list: MutableList<in CartOrderItemData>) {
        val rows = CartItemCurator.getOrderItemList(selectedItems, cartRepo).map {
            createCartOrderItemData(it, cartRepo, cartRepo)
        }
        val radius = ResourceHelper.getDimension(R.dimen.sushi_spacing_base)
        rows.forEachIndexed { index, row ->
            row.topRadius = if (index == 0) radius else 0f
            row.bottomRadius = if (index == rows.lastIndex) radius else 0f
        }
        list.addAll(rows)
    }

    /** Adds the cart lines that still have a quantity to [list]. */
    fun addUpdatedItems(selectedItems: HashMap<String, ArrayList<OrderItem>>, list: MutableList<OrderItem>) {
        list.addAll(CartItemCurator.getOrderItemList(selectedItems, cartRepo))
    }

    /** The cart row of [orderItem], priced in [currencyModel]'s currency. */
    fun createCartOrderItemData(orderItem: OrderItem, model: CartSharedModel, currencyModel: CartSharedModel): CartOrderItemData =
        CartItemCurator.getCartOrderItemData(orderItem, model, currencyModel)

    /**
     * A bill line for [item] (a plan or add-on priced on its own): its name and total; with
     * [showOriginalCost] the unit price is shown struck beside it when it differs.
     */
    fun getBillItemData(item: OrderItem, showOriginalCost: Boolean): CartBillItemData {
        val currency = cartRepo.currency ?: ""
        val suffix = cartRepo.currencySuffix
        val cost = MenuCartUIHelper.formatAmount(item.total_cost, currency, suffix, true)
        val original = if (showOriginalCost && item.unit_cost * item.quantity != item.total_cost) {
            MenuCartUIHelper.formatAmount(item.unit_cost * item.quantity, currency, suffix, true)
        } else ""
        return CartBillItemData(
            title = item.item_name ?: "",
            originalCost = original,
            cost = cost,
            titleColor = ResourceHelper.getColor(R.color.sushi_black),
            originalCostColor = ResourceHelper.getColor(R.color.sushi_grey_500),
            costColor = ResourceHelper.getColor(R.color.sushi_black),
            billItemType = BILL_ITEM_TYPE_ORDER_ITEM,
            resId = cartRepo.resId.toString()
        )
    }

    /**
     * The gold card data of the cart's current gold state in [goldData] (the shown answer's by default),
     * or null without gold data. A state
     * removed because of a salt offer shows the card of the visible state.
     */
    fun getOrderGoldStateData(goldData: MenuGoldData? = cartRepo.cartDataLiveData.value?.goldData): OrderGoldStateData? {
        var state = cartRepo.goldState.value?.first
        if (state == GoldState.UNLOCK_REMOVED_DUE_TO_SALT) {
            state = GoldState.UNLOCK_VISIBLE
        }
        return goldData?.states?.firstOrNull {
            state?.state == it.stateType
        }
    }

    /** Same as [getOrderGoldStateData]. */
    fun getOrderGoldState(): OrderGoldStateData? = getOrderGoldStateData()

    /** Same as [getOrderGoldStateData]. */
    fun getGoldStateData(): OrderGoldStateData? = getOrderGoldStateData()

    companion object {
        const val BILL_ITEM_TYPE_ORDER_ITEM = "order_item"

        /** The id of the cart's recommended add-on rail, which the cart page looks it up by. */
        const val RAIL_ID = "csao_horizontal_section_rail"

        /** The separator row that opens the instructions block of the cart. */
        fun buildCartDataItem(curator: CartDataCurator): UniversalRvData = CartSeparatorSidePaddingData()

        /**
         * The special instructions row: the text the user typed ([instruction]), else the
         * placeholder the server sends.
         */
        fun curateSpecialInstructions(
            data: SpecialInstructionsData,
            instruction: String?,
            fallback: String?
        ): CartSpecialInstructionsData =
            CartSpecialInstructionsData(instruction ?: fallback)
    }
}
