package com.library.zomato.ordering.menucart.views

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.curator.CartDataCurator
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillProgressData
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickableBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogTrackingData
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartLocationData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemsData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemWithPopupData
import com.library.zomato.ordering.menucart.rv.data.cart.CartSeparatorSidePaddingData
import com.library.zomato.ordering.menucart.rv.data.cart.CartSpecialInstructionsData
import com.library.zomato.ordering.menucart.rv.data.cart.DELIVERY_FEATURE_SNIPPET_TYPE
import com.library.zomato.ordering.newpromos.repo.NewPromosRepoManager
import com.library.zomato.ordering.utils.CanonicalNameKey
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipHelper
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.StringHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.AddInstructionData
import com.zomato.ui.lib.organisms.snippets.planwidget.type4.PlanWidgetSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.planwidget.type4.PlanWidgetSnippetType4VR
import payments.zomato.paymentkit.basePaymentHelper.NextActionType

interface BaseCartFragment {

    fun findOrderItemsIndex(adapter: UniversalAdapter): Int {
        return adapter.recyclerViewData.indexOfFirst { it is CartOrderItemsData }
    }

    // With a popup, tracks it and asks the view model to show it as a dialog;
    // without one, applies the selection of the delivery feature to the cart.
    fun handleDeliveryFeatureSnippetClick(
        isSelected: Boolean,
        amount: Double,
        text: String?,
        popupObject: PopupObject?,
        snippetType: DELIVERY_FEATURE_SNIPPET_TYPE
    ) {
        if (popupObject != null) {
            getViewModel()?.let { model ->
                val shownEventName = when (snippetType) {
                    DELIVERY_FEATURE_SNIPPET_TYPE.OTOF -> "OTOFPopupShown"
                    DELIVERY_FEATURE_SNIPPET_TYPE.PRIORIY_DELIVERY -> "PriorityDeliveryPopupShown"
                }
                // The shown event is tracked now. The tapped tracking data only travels with the
                // dialog.
                kotlin.jvm.internal.t.g_3.l(
                    CartDialogTrackingData(shownEventName, model.cartRepo.getResId().toString(), popupObject.getType())
                )
                val actionType = NextActionType.CHANGE_PAYMENT
                val tappedEventName = when (snippetType) {
                    DELIVERY_FEATURE_SNIPPET_TYPE.OTOF -> "OTOFPopupActionTapped"
                    DELIVERY_FEATURE_SNIPPET_TYPE.PRIORIY_DELIVERY -> "PriorityDeliveryPopupActionTapped"
                }
                val trackingData = CartDialogTrackingData(
                    tappedEventName,
                    model.cartRepo.getResId().toString(),
                    popupObject.getType(),
                    actionType.name
                )
                model.cartDialogEvent.postValue(
                    ConsumableEvent(
                        CartDialogData(
                            popupObject.getTitle(),
                            popupObject.getMsg(),
                            "",
                            popupObject.getBtnLabel(),
                            popupObject.getCancelBtnLabel(),
                            false,
                            actionType,
                            trackingData = trackingData
                        )
                    )
                )
            }
        } else {
            getViewModel()?.let { model ->
                when (snippetType) {
                    DELIVERY_FEATURE_SNIPPET_TYPE.OTOF -> if (isSelected) {
                        model.cartRepo.setOtofSelection(amount, text, isSelected)
                    } else {
                        // On deselection the stored amount is always 0.0, whatever amount was
                        // passed.
                        model.cartRepo.setOtofSelection(0.0, text, isSelected)
                    }
                    DELIVERY_FEATURE_SNIPPET_TYPE.PRIORIY_DELIVERY -> if (isSelected) {
                        model.cartRepo.setPriorityDeliverySelection(amount, text, isSelected)
                    } else {
                        model.cartRepo.setPriorityDeliverySelection(0.0, text, isSelected)
                    }
                }
            }
        }
    }

    fun addOrderItems(
        adapter: UniversalAdapter,
        orderItemsList: ArrayList<CartOrderItemData>,
        specialIntructionsData: CartSpecialInstructionsData? = null,
        orderItemsSavingData: CartBillItemData? = null
    ) {
        val orderItems: ArrayList<UniversalRvData> = adapter.recyclerViewData
        var itemsOrderIndex = findItemPosition(adapter)
        val intructionData = ArrayList<UniversalRvData>()
        intructionData.add(CartSeparatorSidePaddingData())
        intructionData.addAll(orderItemsList)
        if (orderItemsSavingData != null) {
            intructionData.add(orderItemsSavingData)
        }
        if (specialIntructionsData != null) {
            // Without a view model the curator row is skipped, but the special instructions row is
            // still added.
            getViewModel()?.let {
                intructionData.add(CartDataCurator.buildCartDataItem(it.cartDataCurator))
            }
            intructionData.add(specialIntructionsData)
        }

        // When findItemPosition gives a negative index, nothing is inserted.
        if (itemsOrderIndex >= 0) {
            orderItems.addAll(itemsOrderIndex + 1, intructionData)
            // The arguments are the first and last positions of the inserted block: index 3 with 5
            // rows gives 4 and 8.
            adapter.l(itemsOrderIndex + 1, itemsOrderIndex + intructionData.size)
        }
    }

    // Collapses the bill rows into a single CartBillProgressData item sized to cover them.
    fun updateBillProgress(adapter: UniversalAdapter) {
        val progressItems = adapter.recyclerViewData
        var progressShown = false
        var start = -1
        var end = -1
        progressItems.forEachIndexed { i, item ->
            when (item) {
                is CartBillProgressData -> progressShown = true
                is CartBillItemData -> if (!item.getOrderItemsSaving()) {
                    if (start == -1) {
                        start = i
                    } else {
                        end = i
                    }
                }
                is CartClickableBillItemData,
                is CartRemovableBillItemWithPopupData,
                is CartRemovableBillItemData -> if (start == -1) {
                    start = i
                } else {
                    end = i
                }
            }
        }
        // Collapsing needs at least two bill rows: start is the first one and end the last, so a
        // lone bill row leaves end at -1 and nothing changes. An existing progress item also stops
        // this, so repeated calls never add a second one.
        if (!progressShown && start != -1 && end != -1) {
            val progressHeight = getRecyclerView().context.resources.getDimensionPixelOffset(R.dimen.cart_bill_progress_height)
            val startView = getRecyclerView().I(start)
            val endView = getRecyclerView().I(end)
            val startRect = Rect(0, 0, 0, 0)
            val endRect = Rect(0, 0, 0, 0)

            startView?.itemView?.getGlobalVisibleRect(startRect)
            endView?.itemView?.getGlobalVisibleRect(endRect)

            // Rects are measured before any row is removed. With both views the height is the span
            // between them, e.g. top 400 and bottom 900 give 500. A missing start view measures
            // from the top of the screen, and a missing end view measures to the screen height.
            var height = if (startView != null && endView != null) {
                endRect.bottom - startRect.top
            } else if (startView == null && endView != null) {
                endRect.bottom
            } else if (startView != null && endView == null) {
                ViewUtils.getScreenHeight() - startRect.top
            } else {
                progressHeight
            }

            // The height is never below cart_bill_progress_height: a 40 px span with a 60 px
            // minimum gives 60.
            height = if (height >= progressHeight) {
                height
            } else {
                progressHeight
            }

            // The background comes from the row at start, or the default bill colour if that row
            // is of another type.
            val data = ListUtils.getItemOrNull(start, progressItems)
            val bgColor = when (data) {
                is CartBillItemData -> data.getBgColor()
                is CartClickableBillItemData -> data.getBgColor()
                is CartRemovableBillItemData -> data.getBgColor()
                is CartRemovableBillItemWithPopupData -> data.getBgColor()
                else -> ResourceHelper.getColor(R.color.cart_bill_background)
            }

            // Every row from start to end inclusive is replaced, including any non-bill rows
            // between them: start 5 and end 9 remove 5 rows.
            adapter.removeItems(start, end - start + 1)
            adapter.addItem(start, CartBillProgressData(height, bgColor))
        }
    }

    fun updatePlanWidgetShimmer() {
        val layoutManager = getRecyclerView().layoutManager
        var firstVisibleItem = -1
        var lastVisibleItem = -1
        if (layoutManager is LinearLayoutManager) {
            firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        }
        var planWidgetItem: PlanWidgetSnippetDataType4? = null
        val planWidgetIndex = getAdapter().recyclerViewData.indexOfFirst {
            it is PlanWidgetSnippetDataType4
        }
        // Only a LinearLayoutManager supplies the visible range. With any other layout manager
        // both ends stay -1 and nothing is refreshed.
        if (firstVisibleItem != -1 && lastVisibleItem != -1 && planWidgetIndex != -1 && (planWidgetIndex in firstVisibleItem..lastVisibleItem)) {
            planWidgetItem = (getAdapter().getItem(planWidgetIndex) as? PlanWidgetSnippetDataType4)
            if (planWidgetItem?.getShouldShowShimmer() == true) {
                // The change is sent as a payload so the holder can update in place rather than
                // rebind fully.
                planWidgetItem.let { getAdapter().notifyItemChanged(planWidgetIndex, PlanWidgetSnippetType4VR.CartGoldPayload(true)) }
            }
        }
    }

    fun updateAddressHeaderCount(cartItems: ArrayList<UniversalRvData>?) {
        // This is reset to 0 first, so a null or empty list leaves it at 0.
        setOverlayPosition(0)
        cartItems?.forEach {
            // This compares exact classes, so subclasses of these types are not matched.
            if (listOf(CartHeaderData::class.java, CartLocationData::class.java).contains(it.javaClass)) {
                setOverlayPosition(getScrollPosition() + 1)
            }
        }
    }

    fun updateSpecialInstructionText(specialInstructionText: String) {
        val index = getAdapter().recyclerViewData.indexOfFirst {
            it is CartSpecialInstructionsData
        }
        // This is a no-op when no special instructions row is present.
        index.takeIf { it != -1 }?.let { position ->
            (getAdapter().getItem(position) as CartSpecialInstructionsData).setSpecialIntruction(specialInstructionText)
            getAdapter().h(position)
        }
    }

    fun onDestroyCleanup() {
        getCartButton()?.getAnimator()?.removeAllListeners()
        EventBus.unsubscribe(CanonicalNameKey, getEventsLiveData())
        NitroTooltipHelper.dismissTooltip()
        // Clearing the shared cache means a later cart does not reuse promo data from this one.
        NewPromosRepoManager.cachedPromoData = null
    }

    fun buildAddInstructionList(): List<UniversalRvData> {
        // Without a view model the list is empty.
        return getViewModel()?.let { vm ->
            val orderItemMap = vm.cartRepo.getSelectedItems()
            val cartResponse = vm.cartRepo.cartDataLiveData.value
            val placeholder = cartResponse?.getSpecialInstructions()?.getPlaceholderText()
            val resultList = mutableListOf<UniversalRvData>()
            orderItemMap.entries.forEach {
                val orderItemsList = ArrayList<OrderItem>()
                it.value.forEach { orderItem ->
                    if (orderItem.quantity > 0) {
                        orderItemsList.add(orderItem)
                    }
                }
                orderItemsList.forEach { orderItem ->
                    val imageUrl = orderItem.getResultantDietaryTagImageUrl()
                    // One line per add-on group: "label: 2 x name", the group's items on separate lines
                    val addOnsBuilder = StringBuilder()
                    orderItem.getGroups()?.forEachIndexed { index, group ->
                        val groupItemsBuilder = StringBuilder()
                        var itemCount = 0
                        for (groupItem in group.getItems()) {
                            // A group with items a, b reads "Toppings: 2 x a\nb"; a quantity of 0
                            // drops the "x" prefix.
                            if (itemCount != 0) {
                                groupItemsBuilder.append("\n")
                            }
                            val quantity = groupItem.quantity
                            groupItemsBuilder.append((if (quantity > 0) "$quantity x " else "") + groupItem.item_name)
                            itemCount++
                        }
                        if (itemCount > 0) {
                            addOnsBuilder.append(group.label)
                            addOnsBuilder.append(": ")
                            addOnsBuilder.append(groupItemsBuilder)
                            if (index != orderItem.getGroups().size - 1) {
                                addOnsBuilder.append("\n")
                            }
                        }
                    }
                    // The trim drops the trailing newline left when the last group has no items.
                    // It also drops all leading and trailing characters up to the space character.
                    val addOnsText = addOnsBuilder.toString().trim { it <= ' ' }
                    // With no add-on text the item description is used instead.
                    val subtitleText = if (addOnsText.isBlank()) {
                        orderItem.desc
                    } else {
                        addOnsText
                    }
                    resultList.add(
                        AddInstructionData(
                            orderItem.uuid,
                            if (imageUrl != null) ImageData(imageUrl) else null,
                            TextData(orderItem.item_name),
                            TextData(subtitleText),
                            StringHelper.getDisplayText(placeholder),
                            orderItem.getInstruction()?.getInstruction(),
                            false,
                            orderItem.getInstruction()?.getPostbackParams(),
                            false,
                            null
                        )
                    )
                }
            }
            resultList
        } ?: emptyList()
    }
}
