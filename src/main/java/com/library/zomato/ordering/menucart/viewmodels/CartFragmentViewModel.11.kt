package com.library.zomato.ordering.menucart.viewmodels

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.commonskit.commons.CleverTapTracker
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.views.GoldCartHelper
import com.library.zomato.ordering.menucart.helpers.CartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.rv.data.cart.ActionMappingData
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartLocationData
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.menucart.views.CartConfigMode
import com.library.zomato.ordering.utils.AnalyticsTracker
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.helpers.getNonNullString
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.ui.lib.data.checkbox.CheckboxGroupInitModel
import com.zomato.ui.lib.data.checkbox.CheckboxInitModel
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextClickListener
import com.zomato.ui.lib.organisms.snippets.textbutton.listener.TextButtonClickListener
import kotlin.jvm.internal.t

class CartFragmentViewModel(val cartMode: CartMode,
                            paymentSDKClient: PaymentKitHelper,
                            sharedModel: CartSharedModel) : ViewModel(),
    GoldCartHelper, TextButtonClickListener, ImageTextClickListener {

    val cartRepo: CartRepoImpl = CartRepoImpl().let {
        it.attachToSharedModel(sharedModel)
        it
    }

    /**
     * Cart screen configuration for the current cart mode
     */
    val cartConfigMode: CartConfigMode = CartConfigMode(cartMode)

    val cartLocationLiveData = MutableLiveData<CartLocationData?>()

    /**
     * Starts with an empty header so observers get a non-null value before updateCartHeader first
     * runs.
     */
    val headerData = MutableLiveData<CartHeaderData?>().apply {
        value = CartHeaderData()
    }

    /**
     * Wrapped in ConsumableEvent so each saved instruction is handled once.
     */
    val specialInstructionsData = MutableLiveData<ConsumableEvent<String>>()

    val bottomStickyData = MutableLiveData<CartLocationData?>()

    lateinit var defaultSource: String

    /**
     * bool to parent activity about the cart data edited
     * and needed to re init
     */
    var cartEdited: Boolean = false

    fun handleCheckBoxSelection(checkBoxItem: CheckboxInitModel?, fromUser: Boolean) {
        // A checkbox without checkbox data records nothing in the state map or the action mapping.
        if (checkBoxItem?.checkBoxData == null) {
            return
        }

        // Stores the checked state together with the action ids for that state. A later call with
        // the same id replaces the earlier entry.
        cartRepo.checkBoxStateMap.put(
            checkBoxItem.id.getNonNullString(),
            Pair(
                checkBoxItem.checkBoxData?.isChecked == true,
                if (checkBoxItem.checkBoxData?.isChecked == true)
                    checkBoxItem.checkBoxData?.actionIds?.checked.getNonNullString()
                else
                    checkBoxItem.checkBoxData?.actionIds?.unchecked.getNonNullString()
            )
        )

        cartRepo.updateActionMapping(
            checkBoxItem.id.getNonNullString(),
            ActionMappingData(
                checkBoxItem.id.getNonNullString(),
                checkBoxItem.checkBoxData?.isChecked == true,
                fromUser
            )
        )
    }

    /**
     * A null group is still recorded. selectedData comes from the first selected item and is null
     * when none is selected.
     */
    fun handleCheckBoxGroup(checkBoxGroup: CheckboxGroupInitModel?, fromUser: Boolean) {
        cartRepo.updateActionMapping(
            checkBoxGroup?.id.getNonNullString(),
            ActionMappingData(
                checkBoxGroup?.id.getNonNullString(),
                fromUser = fromUser,
                selectedData = checkBoxGroup?.items?.find { it.isSelected == true }?.selectedData
            )
        )
    }

    fun addItem(orderItem: OrderItem, isReorderFiltered: Boolean) {
        // Set before the add so the parent activity knows to reinitialize the cart.
        cartEdited = true
        val source: String? =
            getSuperAddOnSource(orderItem, isReorderFiltered)
        // Read before incrementItemAmount so it shows whether the cart existed before this item
        // was added; the tracking call below uses it to choose event code 3 or 1.
        val isNewCart = !cartRepo.isCartInitiated()
        cartRepo.incrementItemAmount(orderItem, source = source)
        // Reorder-filtered items keep defaultSource rather than the add-on source. defaultSource
        // is lateinit, so it must be assigned before addItem runs with isReorderFiltered true, or
        // the read throws.
        orderItem.setCurrentSource(if (isReorderFiltered) defaultSource else source)

        val event = AnalyticsTracker.createEvent("O2_Cart_Page_Item_Added").apply {
            addAttribute(orderItem.item_name, "Item_Name")
            addAttribute(!TextUtils.isEmpty(orderItem.imageUrl), "Image_Displayed")
            addAttribute(cartRepo.netRawPrice.toString(), "Pre_Discount_Subtotal")
            addAttribute(cartRepo.selectedLocation.userAddress?.place?.placeName, "Place_Name")
            addAttribute(orderItem.price_display_text, "Price")
            addAttribute(cartRepo.initModel.source, "Source")
            addAttribute(cartRepo.netItemsPrice.toString(), "Subtotal")
            addAttribute(orderItem.isVeg, "Veg")
            addAttribute(cartRepo.cartVoucherDataProvider.appliedVoucherCode, "Promo_Code_Applied")

            // Counts unique selected entries; the count below counts the items returned by
            // CartItemsCounter.
            addAttribute(cartRepo.selectedItems.size, "Count_Of_Unique_Items_Added")
            addAttribute(cartRepo.paymentDataProvider.selectedPaymentName, "Current_Payment_Method_Name")
            // Balance is always reported as 0.0.
            addAttribute(0.0, "Current_Payment_Method_Balance")
            addAttribute(CartHelper.CartItemsCounter.getItemList(cartRepo.selectedItems).size, "Count_Of_Items_Added")
        }

        CleverTapTracker.trackEvent(event)
        MenuTrackingImpl.trackItemAdded(
            // 3 when this item starts a new cart, 1 otherwise
            eventCode = if (isNewCart) 3 else 1,
            resId = cartRepo.resId,
            resName = cartRepo.restaurant?.name,
            itemInfo = orderItem,
            source = cartRepo.initModel.trackingSource,
            cartContext = source ?: "cart",
            orderType = cartRepo.initModel.orderType,
            hasProOffer = cartRepo.proOfferData != null,
            currentFilters = cartRepo.selectedFilters
        )
    }

    fun updateCartHeader(repo: CartRepoImpl) {
        // Exactly one display wins, in this order: the first location entry, a hidden header, the
        // bottom sticky snippet, then the default header. Each branch clears the outputs it does
        // not use.
        if (MenuCartUIHelper.isCartHeaderEnabled(cartConfigMode)) {
            repo.getLocationDataList()?.firstOrNull()?.let {
                cartLocationLiveData.postValue(it)
                headerData.postValue(null)
            } ?: run {
                if (repo.shouldHideHeader()) {
                    headerData.postValue(null)
                } else {
                    repo.bottomStickySnippet.value?.bottomStickySnippetDataData?.let {
                        cartLocationLiveData.postValue(null)
                        headerData.postValue(null)

                        // Uses setValue, not postValue, so this branch must run on the main
                        // thread.
                        bottomStickyData.value = MenuCartUIHelper.getBottomStickyLocationData(
                            it,
                            repo.selectedLocation,
                            getAddressButtonText()
                        )

                    } ?: run {
                        bottomStickyData.value = null
                        // This local shadows the headerData property, which is why the post below
                        // goes through this.headerData.
                        val headerData = MenuCartUIHelper.getCartHeaderData(
                            repo.selectedLocation,
                            cartConfigMode,
                            getAddressButtonText()
                        )
                        this.headerData.postValue(headerData)
                        cartLocationLiveData.postValue(null)
                    }
                }
            }
        }
    }

    override fun updateGoldPlan(result: GoldPlanResult) {
        cartRepo.updateGoldPlan(result)
    }


    /**
     * Saves given special Instructions for the cart
     * @param specialInstruction Entered special Instructions
     */
    fun saveSpecialInstructions(specialInstruction: String, isHardCodedText:Boolean) {
        cartRepo.specialInstruction = specialInstruction
        specialInstructionsData.postValue(ConsumableEvent(specialInstruction))

        // Tracking runs only for text the user entered, not for hardcoded text.
        if(!isHardCodedText) {
            t.n(
                "O2CartCookingInstructionsAdded",
                cartRepo.resId.toString(),
                cartRepo.subTotal.toString(),
                specialInstruction, isPickupMode = isPickupMode(cartRepo))
        }
    }

    class CartViewModelFactory(
        val cartMode: CartMode, val paymentSDKClient: PaymentKitHelper,
        val sharedModel: CartSharedModel
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Always builds a CartFragmentViewModel whatever modelClass asks for, so the cast is
         * unchecked.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CartFragmentViewModel(cartMode, paymentSDKClient, sharedModel) as T
        }
    }

    /**
     * Forwards both arguments to clearTipAndCheckout, in swapped order.
     */
    override fun refreshCart(shouldRefresh: Boolean, paymentMode: String?) {
        clearTipAndCheckout(paymentMode, shouldRefresh)
    }

    companion object
}
