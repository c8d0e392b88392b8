package com.library.zomato.ordering.menucart.views

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.GenericPopupData
import com.library.zomato.ordering.data.GenericPopupItem
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.gold.views.GoldPurchaseRenderer
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemPopupData
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemWithPopupData
import com.library.zomato.ordering.menucart.rv.renderers.CartBillItemHeaderRenderer
import com.library.zomato.ordering.menucart.rv.renderers.CartCouponsRenderer
import com.library.zomato.ordering.menucart.rv.renderers.CartFloatingRenderer
import com.library.zomato.ordering.menucart.rv.renderers.CartHeaderVR
import com.library.zomato.ordering.menucart.rv.renderers.CartResHeaderVR
import com.library.zomato.ordering.menucart.rv.renderers.CartTipOptionsRenderer
import com.library.zomato.ordering.menucart.rv.renderers.CartTipSpaceRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.ButtonItemRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartAddressRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartBillItemVR
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartBillTextItemVR
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartBulkIncDecRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartCommentsRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartCrossSellRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartDeliveryInstructionRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartDeliveryTipsRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartDiscountsRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartFooterViewRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartFooterWidgetRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartGoldRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartMembershipFragmentRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartOfferToggleRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartOffersRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartPerOrderRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartPlanWidgetRenderer2
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartPromptDialogVR
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartShowMoreItemRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartSpecialInstructionRemovableVR
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartStickyButtonRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartSupportRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartTaxesOnlyRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartZomatoCreditsRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.PaymentsMethodFragmentRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.PaymentsMethodHeaderRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.RemovableBillTextItemVR
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartBillChargesViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartBillItemListeners
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartBillItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartBillTextItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.RemovableBillTextItemViewHolder
import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel
import com.library.zomato.ordering.utils.StringUtils
import com.library.zomato.ordering.utils.ZomatoHomeSnippetHelper
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.library.paymentskit.models.PaymentKitParams
import com.zomato.ui.android.recyclerViews.universalRV.viewRenderer.CartSingleRadioTagsRenderer
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonAlignment
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.LoaderData
import com.zomato.ui.atomiclib.utils.rv.data.LoaderStateData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.organisms.snippets.crystal.generic.CrystalGenericRenderer
import com.zomato.ui.lib.organisms.snippets.planwidget.type4.PlanWidgetSnippetType4VR
import com.zomato.ui.lib.organisms.snippets.snackbar.type2.CartSnackbarRenderer
import com.zomato.ui.lib.organisms.snippets.snackbar.type2.SnackbarPageSource
import com.zomato.ui.lib.organisms.snippets.textbutton.type2.TextButtonSnippetType2VR
import com.zomato.ui.lib.utils.rv.viewrenderer.CartTabularInfoRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.CrystalSnippetsViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.RecommendedItemVR
import com.zomato.zdatakit.restaurantModals.TextAndColorObject

interface BaseCartFragment {

    fun buildRenderers(): ArrayList<in UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>> {
        val cartBillItemListener = object : CartBillItemViewHolder.CartBillItemListener {
            override fun onBillItemInfoClicked(popupItems: ArrayList<OrderItem>, title: String, type: String) {
                // All three listeners do nothing while viewModel is null.
                viewModel?.apply {
                    when (type) {
                        CartBillChargesViewHolder.TYPE_CHARGES -> {
                            billItemPopupEvent.postValue(
                                ConsumableEvent(CartBillItemPopupData(title, popupItems, true))
                            )
                            kotlin.jvm.internal.t.g.n(
                                "O2CartChargesPopUpShown",
                                cartRepo.resId.toString(),
                                ZomatoCrystalUtils.getItemsTrackingString(popupItems),
                                title,
                                isPickup = CartFragmentViewModel.isPickupMode(cartRepo))
                        }
                        CartBillChargesViewHolder.TYPE_TAXES,
                        CartBillChargesViewHolder.TYPE_TAXES_AND_CHARGES -> {
                            var popupTitle = title
                            if (popupTitle.isBlank()) {
                                popupTitle = ResourceHelper.getString(R.string.order_taxes_and_charges)
                            }
                            billItemPopupEvent.postValue(
                                ConsumableEvent(CartBillItemPopupData(popupTitle, popupItems))
                            )
                            kotlin.jvm.internal.t.g.n(
                                "O2CartChargesPopUpShown",
                                cartRepo.resId.toString(),
                                ZomatoCrystalUtils.getItemsTrackingString(popupItems),
                                title,
                                isPickup = CartFragmentViewModel.isPickupMode(cartRepo))
                        }
                        CartBillChargesViewHolder.TYPE_CUSTOM_POPUP -> {
                            // This reads the first item directly, so this type needs at least one
                            // item. An empty list throws here, while the generic branch checks
                            // first.
                            customPopupEvent.postValue(popupItems[0].customPopupObj)
                        }
                        "generic_items" -> {
                            // This `return` leaves onBillItemInfoClicked itself, because apply is
                            // inline, so an empty list also skips the dialog step after the when.
                            val genericItem = ListUtils.getItemSafely(0, popupItems) ?: return
                            val items = genericItem.genericPopupItems.map { it.item }.toMutableList()
                            val genericPopupConfig = genericItem.genericPopupConfig
                            val titleData = ZTextData.create(25, text = title)
                            val buttonData = ButtonData()
                            buttonData.text = genericPopupConfig.bottomButtonText
                            // Falls back to right alignment when the configured one matches no known value
                            buttonData.buttonAlignment = ButtonAlignment.values()
                                .takeIf { genericPopupConfig.buttonAlignment?.alignment != null }
                                ?.firstOrNull { it.alignment == genericPopupConfig.buttonAlignment?.alignment }
                                ?: ButtonAlignment.RIGHT
                            buttonData.type = "text"
                            buttonData.size = "medium"
                            buttonData.color = ColorData("red", "500")
                            val popupItemList = items.map {
                                GenericPopupItem(
                                    it.subtitle,
                                    TextAndColorObject(it.item_name, it.itemNameColor),
                                    TextAndColorObject(it.display_cost, it.displayCostColor),
                                    it.bottomSeparator,
                                    it.topSeparator)
                            }
                            val genericPopupData = GenericPopupData(
                                titleData.takeIf { genericPopupConfig.showTitle == 1 },
                                buttonData,
                                popupItemList)
                            // When the mapped list is empty, null is posted instead of the popup
                            // data.
                            genericPopupLiveData.postValue(
                                genericPopupData.takeIf { !ListUtils.isCollectionEmpty(it.items) })
                            // This runs only when there are items. The try keeps an exception from
                            // this call from ending the handler before the dialog step.
                            if (items.isNotEmpty()) {
                                try {
                                    kotlin.jvm.internal.t.g.n(
                                        "O2CartChargesPopUpShown",
                                        cartRepo.resId.toString(),
                                        ZomatoCrystalUtils.getItemsTrackingString(items),
                                        genericItem.popupTrackingType,
                                        isPickup = CartFragmentViewModel.isPickupMode(cartRepo))
                                } catch (e: Exception) {
                                    com.google.android.play.core.assetpacks.h1.a0(e)
                                }
                            }
                        }
                    }

                    // This runs for every type once the when is done, so the first item's popupObj
                    // opens a dialog on top of whatever popup the branch posted. It is skipped
                    // only when the generic branch returned early.
                    val popupInfo = ListUtils.getItemSafely(0, popupItems)
                    popupInfo?.popupObj?.let {
                        postCartDialog(
                            CartDialogData(title, it.msg, "", it.cancelBtnLabel, it.btnLabel, true))
                    }
                }
            }
        }

        val cartBillTextListener = object : CartBillTextItemViewHolder.Listener {
            override fun onBillItemToggled(data: CartRemovableBillItemWithPopupData) {
                viewModel?.onCartSpecialItemToggled(data.title, data.billItemType, data.added)
                viewModel?.trackExtraChargesTapped(data)
            }

            override fun onBillItemInfoClicked(popupObject: PopupObject, type: String) {
                viewModel?.let {
                    // This type opens its popup through showPopupDialog. Every other type posts a
                    // CartDialogData built from the same PopupObject.
                    if (type == "zomato_credits") {
                        it.showPopupDialog(popupObject)
                    } else {
                        // Donations also make this call before the dialog is posted. Other
                        // non-credit types only get the dialog.
                        if (type == "donations") {
                            kotlin.jvm.internal.t.g.n(
                                "O2CartChargesPopUpShown",
                                it.cartRepo.resId.toString(),
                                "",
                                type,
                                isPickup = CartFragmentViewModel.isPickupMode(it.cartRepo))
                        }
                        it.postCartDialog(
                            CartDialogData(popupObject.title, popupObject.msg, "",
                                popupObject.cancelBtnLabel, popupObject.btnLabel, true))
                    }
                }
            }
        }

        val cartSpecialItemListener = object : RemovableBillTextItemViewHolder.Listener {
            override fun onBillItemToggled(data: CartRemovableBillItemData) {
                // Here the title and type may be null, so they are converted to non-null strings
                // before the call. The CartBillTextItemViewHolder listener passes them as they
                // are.
                viewModel?.onCartSpecialItemToggled(
                    StringUtils.nonNullString(data.title), StringUtils.nonNullString(data.billItemType), data.added)
                viewModel?.trackExtraChargesTapped(data)
            }
        }

        // This throws if fragmentManager is null, so it must be built while a fragment manager is
        // available. The same instance goes to CrystalSnippetsViewRenderer and to
        // createHomeSnippets.
        val snippetInteractionProvider =
            CartSnippetInteractionProvider(this, fragmentManager!!)

        // cartBillItemListener, cartBillTextListener and cartSpecialItemListener are each shared.
        // CartBillItemVR gets all three, and the delivery-instruction, bill-text and removable
        // renderers reuse the same objects.
        val preConfigClickedList = listOf(
            CartBillItemVR(CartBillItemListeners(cartBillItemListener, cartBillTextListener, cartSpecialItemListener)),
            CartHeaderVR(CartHeaderListener(this)),
            ButtonItemRenderer(),
            CartDeliveryInstructionRenderer(cartBillItemListener),
            CartTabularInfoRenderer(CartSpecialInstructionsListener(this)),
            CartResHeaderVR(CartResHeaderListener(this)),
            CartFloatingRenderer(CartFloatingViewListener(this)),
            CartShowMoreItemRenderer(),
            CartBulkIncDecRenderer(CartRefreshListener(this)),
            GoldPurchaseRenderer(viewModel),
            TextButtonSnippetType2VR(viewModel),
            PlanWidgetSnippetType4VR(PlanWidgetActionListener(this)),
            CartMembershipFragmentRenderer(CartMembershipListener(this), isCartPage = true),
            PaymentsMethodHeaderRenderer(PaymentMethodHeaderListener(this)),
            PaymentsMethodFragmentRenderer(PaymentMethodListener(this)),
            CrystalGenericRenderer(CrystalGenericListener(this), cartViewModelTwo, lifecycleOwner),
            CrystalSnippetsViewRenderer(
                cartViewModel,
                cartViewModelTwo,
                lifecycleOwner,
                InstructionsLocationListenerImpl(this),
                snippetInteractionProvider,
                InstructionsObserverBinder(this)),
            CartBillItemHeaderRenderer(CartBillListener(this)),
            CartCouponsRenderer(CartCouponListener(this)),
            CartTipOptionsRenderer(CartTipListener(this)),
            CartTipSpaceRenderer(),
            CartOffersRenderer(CartOffersListener(this)),
            CartSupportRenderer(CartSupportListener(this)),
            CartCommentsRenderer(CartCommentListener(this)),
            CartDiscountsRenderer(CartDiscountListener(this)),
            CartZomatoCreditsRenderer(CartZomatoCreditsListener(this)),
            CartGoldRenderer(CartGoldListener(this)),
            CartTaxesOnlyRenderer(CartTaxListener(this)),
            CartFooterViewRenderer(),
            CartFooterWidgetRenderer(),
            CartSingleRadioTagsRenderer(),
            CartBillTextItemVR(cartBillTextListener),
            CartSpecialInstructionRemovableVR(),
            RemovableBillTextItemVR(cartSpecialItemListener),
            CartAddressRenderer(CartAddressInstructionsListener(this)),
            CartPromptDialogVR(),
            RecommendedItemVR(CartRecommendationListener(this)),
            CartOfferToggleRenderer(CartBannerListener(this)),
            CartPerOrderRenderer(CartFooterListener(this)),
            CartSnackbarRenderer(CartSnackBarListener(this), pageSource = SnackbarPageSource.SOURCE_CART),
            CartDeliveryTipsRenderer(CartDeliveryTipListener(this)),
            CartPlanWidgetRenderer2(CartPlanWidgetListener(this)),
            CartStickyButtonRenderer(CartFooterClickListener(this))
        )

        // The returned list comes from the helper, which combines the click-configured renderers
        // with the scroll-configured cross-sell renderer.
        return ZomatoHomeSnippetHelper.createHomeSnippets(
            snippetInteractionProvider = snippetInteractionProvider,
            preConfigClickedList = preConfigClickedList,
            preConfigScrolledList = listOf(CartCrossSellRenderer(CartCrossSellListener(this), 2))
        )
    }

    /**
     * With a sourceId, only loaders with that id change, and they can go either way. With a null
     * sourceId, every loader is hidden when value is false, and nothing happens when value is
     * true. For example, (true, "a") shows only the "a" loaders, and (false, null) hides all
     * loaders.
     */
    fun updateLoader(value: Boolean, sourceId: String?) {
        adapter.dataList.forEachIndexed { index, item ->
            if (item is LoaderData) {
                if ((sourceId != null && item.loaderSourceId == sourceId) ||
                    (!value && sourceId == null)
                ) {
                    // The index comes from dataList itself, so the notified position matches the
                    // item that was checked.
                    adapter.notifyItem(index, LoaderStateData(value))
                }
            }
        }
    }

    fun applyBackgroundColor(bgColor: ColorData?) {
        // Nothing is applied while context is null, neither the background nor the loading state.
        context?.let {
            // The default indigo colour is used when bgColor is null or the helper returns no
            // colour.
            val actualBgColor =
                ViewUtils2.getColorFromData(it, bgColor) ?: ContextCompat.getColor(it, R.color.sushi_indigo_050)
            bottomLayout.setBackgroundColor(actualBgColor)

            // The loading state takes the same colour only in FOREGROUND mode. In any other mode,
            // or when viewModel or cartRepo is null, only bottomLayout is recoloured.
            if (CartMode.FOREGROUND == viewModel?.cartRepo?.cartMode) {
                cartCallback.setLoadingState(true, actualBgColor)
            }
        }
    }

    /**
     * The context parameter is used here in place of the interface's nullable context. orderId is
     * passed on as given, even when it is null.
     */
    fun createPaymentsKitInstance(context: Context, orderId: String?, serviceType: String): PaymentKitHelper {
        return PaymentKitHelper(context, PaymentKitParams(serviceType, orderId))
    }
}
