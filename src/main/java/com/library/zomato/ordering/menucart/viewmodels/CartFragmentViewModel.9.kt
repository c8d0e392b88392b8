package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.menucart.curator.CartDataCurator
import com.library.zomato.ordering.menucart.curator.CartItemCurator
import com.library.zomato.ordering.menucart.gold.views.GoldCartHelper
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.searchv14.goldtoggle.TabFloatingViewData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.mutation.UniversalAdapterMutationRule
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextClickListener
import com.zomato.ui.lib.organisms.snippets.textbutton.listeners.TextButtonClickListener
import payments.zomato.paymentkit.basePaymentHelper.NextActionType

class CartFragmentViewModel : ViewModel(), GoldCartHelper, TextButtonClickListener, ImageTextClickListener {

    lateinit var recommendedRailData: MutableLiveData<UniversalAdapterMutationRule>
    lateinit var cartRepo: CartRepoImpl
    val locationInitLiveData = MutableLiveData<ConsumableEvent<NewUserLocationInitConfig?>>()
    var cartEdited: Boolean = false
    lateinit var cartDataCurator: CartDataCurator
    lateinit var goldPlanBottomSheetEvent:
            MutableLiveData<ConsumableEvent<GoldPlanBottomSheetFragment.InitModel?>>

    val cartDismissEvent: EventLiveData<Void> = EventLiveData()
    lateinit var cartTitleLiveData: androidx.lifecycle.MutableLiveData<String?>
    lateinit var cartDialogLiveData: androidx.lifecycle.MutableLiveData<ConsumableEvent<CartDialogData?>>

    lateinit var tabFloatingViewLiveData: androidx.lifecycle.MutableLiveData<TabFloatingViewData?>

    companion object

    class CartViewModelFactory(
        val cartMode: CartMode,
        val paymentSDKClient: PaymentKitHelper,
        val sharedModel: CartSharedModel
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // modelClass is ignored; every request gets a CartFragmentViewModel, so asking for
            // another type fails at the caller's cast.
            return CartFragmentViewModel(cartMode, paymentSDKClient, sharedModel) as T
        }
    }

    fun onCartItemChanged(orderItem: OrderItem, position: Int?) {
        // Set before the repo update so the edit is recorded even for a quantity of 0.
        cartEdited = true
        cartRepo.updateItem(orderItem, "cart")
        if(isItemFromSuperAddOnSource(orderItem)) {
            trackSuperAddonAddedOrRemoved(orderItem, position, false)
            // Quantity 0 means the add-on left the cart, so it may need to reappear among the
            // recommendations.
            if (orderItem.quantity == 0) {
                val recommendationsResponse = cartRepo.recommendedData
                recommendationsResponse?.let { data ->
                    if(data.orderItemsData != null) {
                        // With orderItemsData present, the whole response is re-emitted rather
                        // than patching the rail.
                        cartRepo.recommendationsLiveData.value = Resource.success(data)
                    }
                    else if(data.railData != null) {
                        val orderItemData = data.railData?.items ?: emptyList()
                        val allItemIds = CartItemCurator.curateAllIds(cartRepo.getSelectedItems(), cartRepo)
                        // Is -1 when the removed item is not in the rail; then no earlier index
                        // qualifies and removedCount stays 0.
                        val removedPositionInRail = orderItemData.indexOfFirst {
                            it.itemId == orderItem.item_id
                        }
                        var removedCount = 0
                        var curatedRecommendedCount = 0
                        // Count rail items that are neither selected nor the removed item
                        orderItemData.forEachIndexed { index, cartSuperAddOnData ->
                            val isRemovedItem = cartSuperAddOnData.itemId == orderItem.item_id
                            if(!cartDataCurator.recommendationsCurator.isIdInSelectedItems(cartSuperAddOnData.itemId, allItemIds) && !isRemovedItem){
                                curatedRecommendedCount++
                            }else if(index < removedPositionInRail){ // Items before the removed item that are selected or removed
                                removedCount++
                            }
                        }
                        // Put the removed item back into the rail when unselected recommendations remain
                        if (curatedRecommendedCount > 0) {
                            // Example: the removed item sat at rail index 3 and two items before
                            // it are selected, so removedCount is 2 and it is re-inserted at 1.
                            var positionToAdd = removedPositionInRail - removedCount
                            ListUtils.getItemAtPosition(removedPositionInRail, orderItemData)?.let { itemAtRemovedPosition ->
                                cartDataCurator.recommendationsCurator.getRailItemData(itemAtRemovedPosition, data)?.let {
                                    // -1 stands for an unset minimum, which falls back to one
                                    // line.
                                    it.titleMinLines = cartDataCurator.recommendationsCurator.titleMinLines.takeUnless { it == -1 } ?: 1
                                    it.subResNameToBeShown = cartDataCurator.recommendationsCurator.subResNameToBeShown
                                    // Keep the insert position within the remaining recommendations
                                    if (positionToAdd < 0) {
                                        positionToAdd = 0
                                    } else if (positionToAdd > curatedRecommendedCount) {
                                        positionToAdd = curatedRecommendedCount - 1
                                    }
                                    // postValue delivers on the main thread later, while the other
                                    // LiveData updates here use value and land at once.
                                    recommendedRailData.postValue(
                                        UniversalAdapterMutationRule.InsertAt(
                                            it,
                                            positionToAdd
                                        )
                                    )
                                }
                            }
                        }else {
                            cartRepo.recommendationsLiveData.value = Resource.success(data)
                        }
                    }
                }

            }
        }

        // Tracking runs for every change, super add-on or not, and after the repo update.
        MenuTrackingImpl.trackCartItemChange(
            trackSource = "cart",
            initSource = cartRepo.getInitModel().source,
            orderType = cartRepo.getInitModel().orderType,
            resId = cartRepo.resId,
            resName = cartRepo.restaurant?.name,
            orderItem = orderItem
        )
        // Checked after the update, so removing the last item clears the instruction and closes
        // the cart.
        if (cartRepo.isCartEmpty) {
            cartRepo.specialInstruction = null
            cartDismissEvent.setValue(null)
        }
    }

    override fun openGoldPlanPage(goldPlanInitModel: GoldPlanBottomSheetFragment.InitModel?) {
        // Wrapped in ConsumableEvent so the bottom sheet opens once per request, not again on
        // re-observation.
        this.goldPlanBottomSheetEvent.value = ConsumableEvent(goldPlanInitModel)
    }

    override fun openMenuPage() {
        performNextAction(this, NextActionType.CLOSE_CART)
    }
}
