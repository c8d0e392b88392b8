package com.calvizo.calvizoCommonsKit.ui.snippets.type6

import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.view.ContextThemeWrapper
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem.CartOrderItemViewHolder
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem.DeleteMenuItemListener
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.typeProductBuyMore.CompoundButtonDataTypeProductBuyMore
import com.calvizo.calvizoCommonsKit.ui.snippets.typebuttonandicon.TextSnippetDataTypeButtonAndIconView
import com.calvizo.calvizoCommonsKit.ui.snippets.typeproductcard.ProductCardSnippet
import com.facebook.internal.e0
import com.google.android.exoplayer2.ui.i
import com.google.android.exoplayer2.ui.l
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitializer
import com.daldelia.blinkitanalytics.events.core.AnalyticsCoreEvent
import com.daldelia.blinkitanalytics.screen.entrysource.EntrySourceHelper
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.action.ActionManager
import com.daldelia.quickdelivery.base.action.blinkitaction.CalvizoModifyCartActionData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.ProductTrackingHelper
import com.daldelia.quickdelivery.common.RemoteConfigCallback
import com.daldelia.quickdelivery.service.database.cart.CartActionItem
import com.daldelia.quickdelivery.ui.screens.cancelorder.CancelOrderBottomSheet
import com.daldelia.quickdelivery.ui.screens.pdpGallery.PdpGalleryFragment
import com.daldelia.quickdelivery.ui.screens.print.PrintCartManager
import com.daldelia.quickdelivery.ui.screens.print.views.CalvizoPrintPreviewFragment
import com.daldelia.quickdelivery.ui.screens.productListing.views.ProductBuyMoreBottomSheet
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentBottomSheet
import com.library.zomato.ordering.data.MenuPromoV4Data
import com.library.zomato.ordering.dateRangePicker.DateRangePickerFragment
import com.library.zomato.ordering.deprecated.billInfo.BillInfoViewHolder
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.DineBottomSheet
import com.library.zomato.ordering.dine.commons.snippets.paymentPendingSnippet.PaymentPendingViewHolder
import com.library.zomato.ordering.dine.paymentStatus.view.DinePaymentStatusFragment
import com.library.zomato.ordering.dine.welcome.view.DineWelcomeFragment
import com.library.zomato.ordering.feed.snippet.viewholder.HorizontalButtonsViewHolder
import com.library.zomato.ordering.feed.snippet.viewholder.FeedSnippetViewHolder
import com.library.zomato.ordering.feedback.snippets.viewholders.FeedbackItemRateViewHolder
import com.library.zomato.ordering.feedback.snippets.viewholders.FeedbackSectionButtonViewHolder
import com.library.zomato.ordering.location.search.recyclerview.LocationSearchAdapter
import com.library.zomato.ordering.menucart.rv.viewholders.BaseExpandableHeaderViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.CartPromoViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.CustomisationCheckboxViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemWithImageLeftViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuPromoViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.PromoCarouselViewHolder
import com.library.zomato.ordering.order.ordersummary.OrderSummaryActivity
import com.library.zomato.ordering.order.ordersummary.OrderSummaryHost
import com.library.zomato.ordering.utils.SnippetTrackingHelper
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper

/**
 * Shared click listener; [actionId] selects which handler runs for [target].
 */
class ClickDispatcher(@JvmField val target: Any, @JvmField val actionId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Each id must be paired with the target type its branch casts to, or the cast throws
        // ClassCastException. Any id outside 0 to 28 falls to the last branch, which needs a
        // PromoCarouselViewHolder.
        when (actionId) {
            0 -> {
                val v = target as CrystalSnippetType6View
                (v.snippetData?.clickAction != null).let {
                    if (it) {
                        v.interaction.onCrystalSnippetType6Clicked(v.snippetData)
                    }
                }
            }
            1 -> {
                val v = target as CartOrderItemViewHolder
                // The context is wrapped in the custom popup menu style. The popup is anchored to
                // the clicked view and aligned to its end.
                val popup = PopupMenu(
                    ContextThemeWrapper(
                        v.rootContainer?.context,
                        R.style.CustomPopupMenuBackground
                    ),
                    view,
                    Gravity.END
                )
                popup.inflate(R.menu.edit_delete_options)
                popup.show()
                val listener = DeleteMenuItemListener(view, v)
                popup.setOnMenuItemClickListener(listener)
            }
            2 -> {
                val view = target as TextSnippetDataTypeButtonAndIconView
                view.currentData?.let { view.listener?.onTypeIconClicked(it) }
            }
            3 -> {
                val v = target as ProductCardSnippet
                // The notify-me state is updated before the interaction is told about the click.
                v.updateNotifyMeState()
                v.interaction?.onTypeBaseProductCardNotifyMeClicked(v.productData)
            }
            4 -> {
                (target as e0).cancel()
            }
            5 -> {
                val v = target as i.f
                val bottomSheet = v.`this$0`
                val id = v.B()
                when (id) {
                    0 -> bottomSheet.e(bottomSheet.M0)
                    1 -> bottomSheet.e(bottomSheet.R0)
                    else -> bottomSheet.N0.dismiss()
                }
            }
            6 -> {
                l.a(target as l, view)
            }
            7 -> {
                (target as RemoteConfigCallback).onSuccess()
            }
            8 -> {
                val v = target as CancelOrderBottomSheet
                v.dismiss()
            }
            9 -> {
                (target as PdpGalleryFragment).activity?.onBackPressed()
            }
            10 -> {
                val v = target as CalvizoPrintPreviewFragment
                val product = Product(
                    frontImages = emptyList(),
                    thumbnail = v.printPreviewViewModel.previewImageUrl.value as String?,
                    price = (v.printPreviewViewModel.currentPrice ?: 0.0) /
                        (v.printPreviewViewModel.copies * v.printPreviewViewModel.pages),
                    spId = ((v.printPreviewViewModel.currentPrice ?: 0.0) /
                        (v.printPreviewViewModel.copies * v.printPreviewViewModel.pages)).toDouble(),
                    productId = v.printPreviewViewModel.productId,
                    variant = v.printPreviewViewModel.copies.toString(),
                    quantity = v.printPreviewViewModel.pages * v.printPreviewViewModel.copies
                )
                PrintCartManager.addToCart(
                    CartActionItem(product),
                    v.printPreviewViewModel.printId,
                    v.printPreviewViewModel.copies,
                    v.printPreviewViewModel.orientationSelection,
                    v.printPreviewViewModel.colorSelection,
                    v.printPreviewViewModel.sideSelection
                )
                v.printPreviewViewModel.addedToCart = true

                val eventMap = hashMapOf<String, Any?>(
                    "event_name" to AnalyticsEvent.CartFooterStripClicked.event
                )
                // The cart add and the addedToCart flag above are already done, so an analytics
                // failure here is only logged and does not undo them.
                try {
                    // The entry source is recorded before the event is sent.
                    EntrySourceHelper.lastEntrySource = EntrySourceHelper.getEntrySource()
                    eventMap["event_name"]?.let {
                        AnalyticsManager.trackEvent(AnalyticsCoreEvent(it as String, eventMap))
                    }
                } catch (e: Exception) {
                    AnalyticsInitializer.logger?.logAndPrintException(e)
                }
            }
            11 -> {
                val v = target as ProductBuyMoreBottomSheet
                val selected = v.selectedCompoundButtonData
                if (selected != null) {
                    val context = v.context
                    if (context != null) {
                        // The selected option's own click action runs before tracking.
                        selected.getClickAction()?.let {
                            ActionManager.handleAction(context, it)
                        }
                        val selectedData =
                            v.selectedCompoundButtonData as? CompoundButtonDataTypeProductBuyMore

                        val trackingData = hashMapOf<String, Any?>().apply {
                            val actionData =
                                selectedData?.getClickAction()?.actionData as? CalvizoModifyCartActionData
                            // The tracked quantity is the change from what the cart already holds.
                            // For example, a target of 3 with 1 already in the cart records 2. A
                            // product not in the cart counts as 0, and a missing target quantity
                            // records 1.
                            actionData?.getPayload()?.getAdd_item()?.let { addItem ->
                                val quantityInCart = (QuickDeliveryLib.getCartDataSource().cartItems.value ?: emptyList())
                                    .firstOrNull {
                                        it.productId == addItem.productId
                                    }?.quantity ?: 0
                                putAll(
                                    ProductTrackingHelper.getMapFromCartDBAddItem(
                                        addItem,
                                        addItem.quantity?.let { it - quantityInCart } ?: 1
                                    )
                                )
                            }
                            selectedData
                                ?.widgetMeta
                                ?.let {
                                    putAll(
                                        SnippetTrackingHelper.widgetParams(it, false)
                                    )
                                }

                            // Custom widget data is merged after the widget tracking map, so it
                            // wins on any shared key.
                            selectedData?.widgetMeta?.customData?.let {
                                putAll(it)
                            }
                        }

                        // These keys are added last, so they override any "event_name" or
                        // "final_quantity" that came from the add-item, widget or custom data
                        // maps.
                        trackingData.putAll(
                            hashMapOf(
                                "event_name" to AnalyticsEvent.BuyMoreProductAdded.event,
                                "final_quantity" to selectedData?.titleData?.text
                            )
                        )
                        try {
                            trackingData["event_name"]?.let {
                                AnalyticsManager.trackEvent(AnalyticsCoreEvent(it as String, trackingData))
                            }
                        } catch (e: Exception) {
                            AnalyticsInitializer.logger?.logAndPrintException(e)
                        }
                    }
                    // The sheet closes whenever an option is selected, even without a context.
                    // With nothing selected, the click does nothing and the sheet stays open.
                    v.dismiss()
                }
            }
            12 -> {
                val v = target as PostOrderPaymentBottomSheet
                v.listener?.retryPayment()
                // The flag is set before dismiss(), so it is already true when the sheet closes.
                v.isPaymentHandled = true
                v.dismiss()
            }
            13 -> {
                val v = target as DateRangePickerFragment
                val viewModel = v.viewModel
                // If the listener reference holds nothing, the click is ignored.
                viewModel.listenerRef.get()?.onActionButtonClicked()
            }
            14 -> {
                val v = target as BillInfoViewHolder
                val host = v.billInfoListener
                if (host != null) {
                    // This requires billInfoListener to be an OrderSummaryHost whose
                    // owner.callback is an OrderSummaryActivity.ActivityHolder. Any other type
                    // throws ClassCastException.
                    val presenter = ((host as OrderSummaryHost)
                        .owner.callback as OrderSummaryActivity.ActivityHolder).`this$0`.presenter
                    val summaryView = presenter.viewRef.get()
                    if (summaryView != null) {
                        val tab = presenter.tab
                        // The cancellation charges are shown only when the view, tab and order all
                        // exist and the order has at least one cancellation pop-up item. Otherwise
                        // the click has no effect.
                        if (tab != null && tab.getOrder() != null &&
                            !CollectionUtils.isEmpty(
                                tab.getOrder().getCancellationPopUpItems()
                            )
                        ) {
                            val bottomItems =
                                tab.getOrder().getCancellationPopUpItems()
                            summaryView.showCancellationCharges(
                                ResourceHelper.getString(R.string.cancellation_charges),
                                bottomItems
                            )
                        }
                    }
                }
            }
            15 -> {
                val v = target as DineBottomSheet
                // The listener receives sheetData before the sheet is dismissed.
                v.listener?.onActionClicked(v.sheetData)
                v.dismiss()
            }
            16 -> {
                val v = target as PaymentPendingViewHolder
                v.interaction?.onButtonClicked(v.data?.buttonData?.clickAction)
            }
            17 -> {
                val v = target as DinePaymentStatusFragment
                v.presenter?.onPaymentActionClicked()
            }
            18 -> {
                val v = target as DineWelcomeFragment
                v.handleBlockerAlert()
            }
            19 -> {
                val v = target as HorizontalButtonsViewHolder
                v.viewModel?.data?.also { horizontalButtons ->
                    v.interaction?.onHorizontalButtonLayoutClicked(horizontalButtons, horizontalButtons.feedPostTrackingDataList)
                }
            }
            20 -> {
                (target as FeedSnippetViewHolder).updateState(2)
            }
            21 -> {
                val v = target as FeedbackItemRateViewHolder
                v.data?.let { data ->
                    if (data.isExpandable && !data.shouldDisableTap) {
                        v.interaction?.onFeedbackItemClicked(data)
                    }
                }
            }
            22 -> {
                val v = target as FeedbackSectionButtonViewHolder
                view.performHapticFeedback(1)
                v.data?.also { data ->
                    v.interaction?.onSectionButtonClicked(data)
                }
            }
            23 -> {
                (target as LocationSearchAdapter).interaction?.onCurrentLocationClicked()
            }
            24 -> {
                val v = target as BaseExpandableHeaderViewHolder
                v.data?.also { data ->
                    val expanded = !data.expanded
                    v.setExpanded(expanded)
                    v.onExpandToggled(data, expanded)
                }
            }
            25 -> {
                val v = target as CustomisationCheckboxViewHolder
                v.checkbox.isChecked = !v.checkbox.isChecked
            }
            26 -> {
                val v = target as CartPromoViewHolder
                v.interaction?.onGroupSelected(v.sectionData?.menuGroup)
            }
            27 -> {
                val v = target as MenuItemWithImageLeftViewHolder
                v.dataHolder.menuItemData?.also { data ->
                    v.listener?.onMenuItemImageClicked(data, v.adapterPosition, v.dataHolder.menuItemData?.imageExpanded == true)
                    v.toggleImageExpansion()
                }
            }
            28 -> {
                val v = target as MenuPromoViewHolder
                v.data?.also { data ->
                    v.interaction?.onPromoClicked(data)
                    // The promo interaction is notified before the bottom listener.
                    v.bottomListener?.onPromoSelected()
                }
            }
            else -> {
                val v = target as PromoCarouselViewHolder
                // The wrapping position is mapped back into the item list. For example,
                // currentPosition 7 with 3 items gives index 1. Without an adapter the index is
                // -1.
                val position = v.adapter?.let { v.currentPosition % it.items.size } ?: -1
                v.data?.items?.let {
                    ListUtils.getItemSafely(position, it) as? MenuPromoV4Data
                }?.also { data ->
                    v.pauseAutoScroll()
                    v.interaction?.onPromoClicked(data)
                }
            }
        }
    }
}
