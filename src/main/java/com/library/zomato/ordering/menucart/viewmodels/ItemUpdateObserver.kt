/*
 * Handles menu item updates in two modes fixed at construction. In mode 0 each value is an
 * UpdateItemEventModel. Its items' quantities are summed and inventory may be validated. An
 * instant cart broadcasts its first item with restaurant details, and source tags are set. A
 * MenuItemPayload carrying the action type is then published, after which the previous-order rail
 * and category contents are updated and interstitial and linked-dish follow-ups are scheduled.
 * Action type 1 drives inventory validation and category insertion, while type 2 drives the rail
 * update, category removal and a linked-dish post. Any other mode forwards inventory records to
 * the view model's max-quantity update.
 */
package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.menucart.repo.menuInventory.InventoryItemDTO
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.menucart.helpers.CartHelper
import com.library.zomato.ordering.menucart.linkeddish.AddedLinkedDishInfoModel
import com.library.zomato.ordering.menucart.models.UpdateItemEventModel
import com.library.zomato.ordering.menucart.repo.menuInventory.MenuInventoryRequest
import com.library.zomato.ordering.menucart.repo.menuInventory.MenuInventoryRequestItemDTo
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderRailData
import com.library.zomato.ordering.menucart.rv.data.Version
import com.library.zomato.ordering.menucart.tracking.RecommendCartAddOnTrackHelper
import com.library.zomato.ordering.utils.ForegroundChecker
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ListUtils
import com.zomato.crystal.data.CoroutineResultUtils

class ItemUpdateObserver(
    val viewModel: MenuFragmentViewModelImpl,
    liveData: MediatorLiveData<*>,
    mode: Int
) : Observer<Any> {

    /**
     * Stored through an unchecked cast so MenuItemPayload values can be assigned in mode 0.
     */
    val liveData: MediatorLiveData<Any>

    val mode: Int

    init {
        @Suppress("UNCHECKED_CAST")
        this.liveData = liveData as MediatorLiveData<Any>
        this.mode = mode
    }

    override fun onChanged(data: Any) {
        when (mode) {
            0 -> {
                run {
                    // Throws ClassCastException if mode 0 observes a value that is not an
                    // UpdateItemEventModel.
                    val updateModel = data as UpdateItemEventModel
                    val items = updateModel.item

                    // Total over every item, e.g. quantities 1 and 2 give 3. This total goes into
                    // the inventory request, the payload and every pair published below.
                    var totalQuantity: Int = 0
                    var iterator = items.iterator()
                    while (iterator.hasNext()) {
                        totalQuantity += iterator.next().quantity
                    }

                    val nonEmptyItems: ArrayList<OrderItem>? =
                        if (items.isNotEmpty()) {
                            val arrayList = items
                            arrayList
                        } else {
                            null
                        }
                    // An empty item list or a null first id gives an empty itemId, which is still
                    // used in the request and payloads below.
                    val itemId: String = nonEmptyItems?.get(0)?.item_id ?: ""

                    // Validation happens only for action type 1, and only when menuConfig exists
                    // and shouldValidateInventory is true. The request has a single entry holding
                    // the first item's id with the total across all items.
                    if (updateModel.updateActionType == 1) {
                        viewModel.menuRepository.menuConfig?.let { config ->
                            if (config.shouldValidateInventory == true) {
                                val list = listOf(
                                    MenuInventoryRequestItemDTo(
                                        itemId,
                                        totalQuantity
                                    )
                                )
                                val resId = viewModel.menuRepository.resId
                                // The extra request value is "instant" for the instant cart
                                // identifier and null for any other cart.
                                val value =
                                    if (SavedCartIdentifier.INSTANT_CART == viewModel.menuRepository.cartIdentifier) {
                                        "instant"
                                    } else {
                                        null
                                    }
                                val request = MenuInventoryRequest(list, resId, value)
                                // Runs in the view model's coroutine scope obtained from
                                // CoroutineResultUtils.
                                viewModel.menuRepository.validateInventory(
                                    CoroutineResultUtils.scopeOf(
                                        viewModel
                                    ),
                                    itemId,
                                    request
                                )
                            }
                        }
                    }
                    // Only an instant cart broadcasts the first updated item with its restaurant details
                    val instantCartItems: ArrayList<OrderItem>? =
                        if (items.isNotEmpty() &&
                            SavedCartIdentifier.INSTANT_CART == viewModel.menuRepository.cartIdentifier
                        ) {
                            items
                        } else {
                            null
                        }
                    // safeGet guards index 0, and orderItem stays null whenever the list was
                    // replaced by null above.
                    val orderItem = instantCartItems?.let { ListUtils.safeGet<OrderItem>(0, it) }
                    if (orderItem != null) {
                        val eventBus = EventBus.instance
                        val eventType = ForegroundChecker.instance
                        // The item is mutated in place before posting, so the restaurant image,
                        // id, name, currency and affix also remain on the OrderItem held by
                        // updateModel.
                        orderItem.resImage = viewModel.menuRepository.restaurant?.thumbimage
                        orderItem.resId = viewModel.menuRepository.resId
                        orderItem.resName = viewModel.menuRepository.restaurant?.name
                        orderItem.currency = viewModel.menuRepository.currency
                        orderItem.affix = viewModel.menuRepository.menuInfo?.affix
                        val event = CommonsEvent(eventType, orderItem)
                        eventBus.post(event)
                    }

                    viewModel.refreshCart()

                    // recommendState is checked for each item. When it is neither NONE nor
                    // REMOVING, a quantity of 1 sets initialSource to menu and clears
                    // currentSource. A quantity above 1 sets only currentSource, and 0 or less
                    // leaves both untouched.
                    for (requiredItem in items) {
                        if (viewModel.menuRepository.recommendState() != RecommendCartAddOnTrackHelper.NONE &&
                            viewModel.menuRepository.recommendState() != RecommendCartAddOnTrackHelper.REMOVING
                        ) {
                            val quantity = requiredItem.quantity
                            if (quantity == 1) {
                                requiredItem.initialSource = "menu"
                                requiredItem.currentSource = null
                            } else if (quantity > 1) {
                                requiredItem.currentSource = "menu"
                            }
                        }
                    }

                    viewModel.updateGoldState(
                        viewModel.menuRepository.goldState.value
                    )

                    val menuItemPayload = MenuItemPayload(itemId, totalQuantity)
                    // The action type is attached only here; CartItemsObserver publishes its
                    // payloads without it.
                    menuItemPayload.action = updateModel.updateActionType

                    liveData.value = menuItemPayload
                    // The rail is updated only when porOrderItems exists, the tab LiveData's first
                    // value is not 4, and the action type is 2.
                    if (viewModel.menuRepository.menuInfo?.porOrderItems != null) {
                        if (viewModel.categoryTabLiveData.value?.first != 4 && updateModel.updateActionType == 2) {
                            // True when CartHelper finds the previous-order items among the
                            // selected items. The tab pair then becomes (2, cardId), and otherwise
                            // (3, cardId).
                            val porItemsAdded =
                                CartHelper.areItemsAdded(
                                    viewModel.menuRepository.selectedItems,
                                    viewModel.menuRepository.menuInfo?.porOrderItems
                                )

                            val cards = viewModel.menuRepository.menuInfo?.itemsCardData?.cards
                            // Picks the first V1 card whose previous-order items contain itemId,
                            // giving null when no card matches.
                            val cardId = cards?.firstOrNull { obj: PreviousOrderRailData? ->
                                obj!!.previousOrderItems?.firstOrNull { it.id == itemId } != null &&
                                    obj.version == Version.V1
                            }?.id
                            (viewModel.categoryTabLiveData as? MutableLiveData<Pair<Int, String?>>)?.value = Pair(
                                if (porItemsAdded)
                                    2
                                else
                                    3,
                                cardId
                            )

                            viewModel.menuRepository.porItemsAdded = porItemsAdded
                        }
                    }

                    // The label lets the fall-through branch publish the pair and return early,
                    // which skips the delayed category task.
                    run pointC@{
                        val modelItemId = ListUtils.safeGet<OrderItem>(0, updateModel.item)?.item_id
                        val currentMenuId = viewModel.menuRepository.currentMenu()?.id
                        if (modelItemId != null && currentMenuId != null) {
                            // Checks only the first category of the menu whose id matches the
                            // current menu, and asks whether that category already lists the item.
                            val itemExistsInCategory =
                                viewModel.menuRepository.menuInfo
                                    ?.menus
                                    ?.firstOrNull { menu: ZMenu? ->
                                        menu?.id == currentMenuId
                                    }
                                    ?.categories
                                    ?.let { ListUtils.safeGet<ZMenuCategory>(0, it) }
                                    ?.items
                                    ?.firstOrNull { it?.id == modelItemId } != null
                            val categoryIndex: Int
                            // Action 1 with the item missing inserts it, and action 2 with the
                            // item present and the first item's quantity at 0 removes it. Both
                            // return the index handed to the delayed task. Any other case, e.g.
                            // action 2 with quantity 1 left, publishes (itemId, totalQuantity)
                            // immediately.
                            if (updateModel.updateActionType == 1 && !itemExistsInCategory) {
                                categoryIndex = viewModel.addItemToCategory(currentMenuId, modelItemId)
                            } else if (updateModel.updateActionType == 2 && itemExistsInCategory &&
                                ListUtils.safeGet<OrderItem>(0, updateModel.item)?.quantity == 0
                            ) {
                                categoryIndex = viewModel.removeMenuItem(currentMenuId, modelItemId)
                            } else {
                                viewModel.pairStringIntLD.value = Pair(
                                    itemId,
                                    totalQuantity
                                )
                                return@pointC
                            }
                            // After an insertion or removal, the pair is published by
                            // DynamicCategoryUpdateTask 250 ms later instead of here, with itemId
                            // passed in its menuId slot.
                            viewModel.lazyDelegate
                                .value
                                .postDelayed(
                                    DynamicCategoryUpdateTask(
                                        viewModel,
                                        modelItemId,
                                        updateModel,
                                        categoryIndex,
                                        itemId,
                                        totalQuantity
                                    ),
                                    250L
                                )
                        } else {
                            // A missing first item id or no current menu skips the category
                            // changes and publishes the pair at once.
                            viewModel.pairStringIntLD.value = Pair(
                                itemId,
                                totalQuantity
                            )
                        }
                    }

                    viewModel.triggerInterstitialFlow()
                    var additionalInfo = updateModel.additionalInfo
                    // Only a linked-dish info model schedules this follow-up, which runs 500 ms
                    // later with the view model and updateModel.
                    if (additionalInfo != null && additionalInfo is AddedLinkedDishInfoModel) {
                        viewModel.lazyDelegate
                            .value
                            .postDelayed(
                                androidx.camera.camera2.internal.e(viewModel, 29, updateModel),
                                500L
                            )
                    }
                    // For action 2, postValue hands the value to the main thread asynchronously.
                    // The model carries the first item's id, or an empty string, plus two empty
                    // fields.
                    if (updateModel.updateActionType == 2) {
                        viewModel.addedLinkedDishLiveData.postValue(
                            AddedLinkedDishInfoModel(
                                ListUtils.safeGet<OrderItem>(0, updateModel.item)?.item_id ?: "",
                                "",
                                ""
                            )
                        )
                    }
                }
            }
            else -> {
                // Same path as CartItemsObserver's other mode: the value is read as inventory
                // records for the max-quantity update on the observed LiveData.
                val list = data as List<InventoryItemDTO>?
                @Suppress("UNCHECKED_CAST")
                viewModel.updateMaxQuantities(liveData as MediatorLiveData<MenuItemMaxQuantityAllowedPayload>, list)
            }
        }
    }
}
