/*
 * Routes clicks from many unrelated views to a handler chosen by actionId. Ids 0 through 28 each
 * have their own branch, and any other id falls through to the promo-carousel branch. Each branch
 * casts target to the type it expects, then calls back into that object's listener, presenter or
 * view model. The dispatcher's only state is the target and actionId pair, so one instance is
 * built per view and handler. Two branches, the print-to-cart and buy-more ones, also build an
 * analytics map and send it through AnalyticsManager, logging any exception instead of letting it
 * escape the click.
 */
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

    /**
     * Every branch uses an unchecked as-cast, so pairing an actionId with a target of another type
     * throws ClassCastException when the view is clicked. Nothing is checked in advance.
     */
    override fun onClick(view: View) {
        // Ids outside 0 to 28, negative ones included, reach the else branch.
        when (actionId) {
            // The click is ignored unless the snippet data exists and carries a clickAction. The
            // interaction then gets the whole snippet data rather than only the action.
            0 -> {
                val snippetView = target as CrystalSnippetType6View
                (snippetView.snippetData?.clickAction != null).let {
                    if (it) {
                        snippetView.interaction.onCrystalSnippetType6Clicked(snippetView.snippetData)
                    }
                }
            }
            // Builds the edit/delete popup fresh on every click, anchored to the clicked view at
            // Gravity.END. It is themed with the root container's context wrapped in the custom
            // popup style.
            1 -> {
                val viewHolder = target as CartOrderItemViewHolder
                val popup = PopupMenu(
                    ContextThemeWrapper(
                        viewHolder.rootContainer?.context,
                        R.style.CustomPopupMenuBackground
                    ),
                    view,
                    Gravity.END
                )
                popup.inflate(R.menu.edit_delete_options)
                popup.show()
                // The menu listener is given both the clicked view and the holder, so the chosen
                // menu item can act on the right row. It is attached after show(), which still
                // covers every item the user can pick.
                val listener = DeleteMenuItemListener(view, viewHolder)
                popup.setOnMenuItemClickListener(listener)
            }
            // Does nothing while currentData is null, so the icon listener never sees a null
            // model.
            2 -> {
                val view = target as TextSnippetDataTypeButtonAndIconView
                view.currentData?.let { view.listener?.onTypeIconClicked(it) }
            }
            // The notify-me state is updated on the card before the interaction hears about the
            // click. Handlers that read the card's state therefore see the new value.
            3 -> {
                val productCard = target as ProductCardSnippet
                productCard.updateNotifyMeState()
                productCard.interaction?.onTypeBaseProductCardNotifyMeClicked(productCard.productData)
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
            // Closes the cancel-order sheet without notifying anything else.
            8 -> {
                val cancelOrderSheet = target as CancelOrderBottomSheet
                cancelOrderSheet.dismiss()
            }
            // If the fragment is no longer attached to an activity, activity is null and the click
            // does nothing.
            9 -> {
                (target as PdpGalleryFragment).activity?.onBackPressed()
            }
            // Turns the current print preview into a cart product whose unit is one printed page
            // of one copy. With currentPrice 60.0, copies 2 and pages 5, price and spId are both
            // 60.0 / 10 = 6.0 and quantity is 10. A missing price counts as 0.0.
            10 -> {
                val printPreviewFragment = target as CalvizoPrintPreviewFragment
                val product = Product(
                    frontImages = emptyList(),
                    thumbnail = printPreviewFragment.printPreviewViewModel.previewImageUrl.value as String?,
                    price = (printPreviewFragment.printPreviewViewModel.currentPrice ?: 0.0) /
                        (printPreviewFragment.printPreviewViewModel.copies * printPreviewFragment.printPreviewViewModel.pages),
                    spId = ((printPreviewFragment.printPreviewViewModel.currentPrice ?: 0.0) /
                        (printPreviewFragment.printPreviewViewModel.copies * printPreviewFragment.printPreviewViewModel.pages)).toDouble(),
                    productId = printPreviewFragment.printPreviewViewModel.productId,
                    variant = printPreviewFragment.printPreviewViewModel.copies.toString(),
                    quantity = printPreviewFragment.printPreviewViewModel.pages * printPreviewFragment.printPreviewViewModel.copies
                )
                // Print settings such as printId, copies, orientation, colour and sides travel
                // next to the product, not inside it. The product's variant field only carries the
                // copy count as text.
                PrintCartManager.addToCart(
                    CartActionItem(product),
                    printPreviewFragment.printPreviewViewModel.printId,
                    printPreviewFragment.printPreviewViewModel.copies,
                    printPreviewFragment.printPreviewViewModel.orientationSelection,
                    printPreviewFragment.printPreviewViewModel.colorSelection,
                    printPreviewFragment.printPreviewViewModel.sideSelection
                )
                // Marked only after addToCart returns, so the flag is never set if adding throws.
                printPreviewFragment.printPreviewViewModel.addedToCart = true

                // The map doubles as the event's property map, so the event name is sent both as
                // the event and as one of its properties.
                val eventMap = hashMapOf<String, Any?>(
                    "event_name" to AnalyticsEvent.CartFooterStripClicked.event
                )
                try {
                    // Stores the current entry source as the last one before tracking. It sits
                    // inside the try, so a failure here is logged the same way as a tracking
                    // failure.
                    EntrySourceHelper.lastEntrySource = EntrySourceHelper.getEntrySource()
                    eventMap["event_name"]?.let {
                        // The name is read back from the map and cast to String, which is why it
                        // is looked up rather than passed directly.
                        AnalyticsManager.trackEvent(AnalyticsCoreEvent(it as String, eventMap))
                    }
                } catch (e: Exception) {
                    AnalyticsInitializer.logger?.logAndPrintException(e)
                }
            }
            // Nothing happens, not even dismissal, until a compound button has been selected in
            // the sheet.
            11 -> {
                val buyMoreSheet = target as ProductBuyMoreBottomSheet
                val selected = buyMoreSheet.selectedCompoundButtonData
                if (selected != null) {
                    // Without a context, neither the action nor the tracking runs, but the sheet
                    // is still dismissed below.
                    val context = buyMoreSheet.context
                    if (context != null) {
                        selected.getClickAction()?.let {
                            // The selected button's click action is run first. Tracking is built
                            // afterwards and does not depend on whether the action succeeded.
                            ActionManager.handleAction(context, it)
                        }
                        // The same selection is cast to the buy-more type. For other button types,
                        // selectedData is null and only the event name and a null final_quantity
                        // get tracked.
                        val selectedData =
                            buyMoreSheet.selectedCompoundButtonData as? CompoundButtonDataTypeProductBuyMore

                        val trackingData = hashMapOf<String, Any?>().apply {
                            val actionData =
                                selectedData?.getClickAction()?.actionData as? CalvizoModifyCartActionData
                            // Tracking properties are filled only when the action is a modify-cart
                            // action with an add_item payload.
                            actionData?.getPayload()?.getAdd_item()?.let { addItem ->
                                val quantityInCart = (QuickDeliveryLib.getCartDataSource().cartItems.value ?: emptyList())
                                    .firstOrNull {
                                        it.productId == addItem.productId
                                    }?.quantity ?: 0
                                // The tracked quantity is the difference between the target
                                // quantity and what is already in the cart. For example, a target
                                // of 5 with 3 in the cart tracks 2, and a missing target quantity
                                // tracks 1.
                                putAll(
                                    ProductTrackingHelper.getMapFromCartDBAddItem(
                                        addItem,
                                        addItem.quantity?.let { it - quantityInCart } ?: 1
                                    )
                                )
                            }
                            // Widget parameters are added after the cart item fields, so they
                            // overwrite any key the two share.
                            selectedData
                                ?.widgetMeta
                                ?.let {
                                    putAll(
                                        SnippetTrackingHelper.widgetParams(it, false)
                                    )
                                }

                            // customData is merged last of the three sources and takes priority
                            // over both the cart item fields and the widget parameters.
                            selectedData?.widgetMeta?.customData?.let {
                                putAll(it)
                            }
                        }

                        // Applied after all the merged data, so event_name and final_quantity
                        // always hold these values whatever customData contained. final_quantity
                        // is the selected button's title text.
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
                    // Reached whenever a selection exists, including when context was null.
                    buyMoreSheet.dismiss()
                }
            }
            12 -> {
                // The retry callback runs first, then the payment is marked handled, then the
                // sheet closes. The flag is already true by the time dismissal begins.
                val paymentSheet = target as PostOrderPaymentBottomSheet
                paymentSheet.listener?.retryPayment()
                paymentSheet.isPaymentHandled = true
                paymentSheet.dismiss()
            }
            13 -> {
                val datePickerFragment = target as DateRangePickerFragment
                val viewModel = datePickerFragment.viewModel
                // When the reference's get() yields null, the click does nothing.
                viewModel.listenerRef.get()?.onActionButtonClicked()
            }
            14 -> {
                // Shows the cancellation-charges sheet from the bill row. It walks from the
                // listener to the owning order summary activity's presenter and then to that
                // presenter's view.
                val billInfoViewHolder = target as BillInfoViewHolder
                val host = billInfoViewHolder.billInfoListener
                // With no listener set, the click does nothing. A listener of any type other than
                // OrderSummaryHost makes the cast throw.
                if (host != null) {
                    val presenter = ((host as OrderSummaryHost)
                        .owner.callback as OrderSummaryActivity.ActivityHolder).`this$0`.presenter
                    // Stops if the presenter's view reference has already been cleared.
                    val summaryView = presenter.viewRef.get()
                    if (summaryView != null) {
                        val tab = presenter.tab
                        // The sheet is shown only when a tab and an order exist and the order has
                        // at least one cancellation popup item.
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
                // The listener receives the sheet's data before the sheet is dismissed. Dismissal
                // happens even when no listener is set.
                val dineBottomSheet = target as DineBottomSheet
                dineBottomSheet.listener?.onActionClicked(dineBottomSheet.sheetData)
                dineBottomSheet.dismiss()
            }
            16 -> {
                val paymentPendingViewHolder = target as PaymentPendingViewHolder
                // Passes the button's clickAction as is, which is null when the data or its button
                // data is missing.
                paymentPendingViewHolder.interaction?.onButtonClicked(paymentPendingViewHolder.data?.buttonData?.clickAction)
            }
            17 -> {
                // A null presenter makes this a no-op.
                val paymentStatusFragment = target as DinePaymentStatusFragment
                paymentStatusFragment.presenter?.onPaymentActionClicked()
            }
            18 -> {
                val welcomeFragment = target as DineWelcomeFragment
                welcomeFragment.handleBlockerAlert()
            }
            19 -> {
                // Calls the interaction only when the view model and its data are present. The
                // post tracking list is taken from that same data object.
                val horizontalButtonsViewHolder = target as HorizontalButtonsViewHolder
                horizontalButtonsViewHolder.viewModel?.data?.also { horizontalButtons ->
                    horizontalButtonsViewHolder.interaction?.onHorizontalButtonLayoutClicked(horizontalButtons, horizontalButtons.feedPostTrackingDataList)
                }
            }
            20 -> {
                (target as FeedSnippetViewHolder).updateState(2)
            }
            // Taps count only for items that are expandable and not marked to disable taps.
            21 -> {
                val feedbackItemViewHolder = target as FeedbackItemRateViewHolder
                feedbackItemViewHolder.data?.let { data ->
                    if (data.isExpandable && !data.shouldDisableTap) {
                        feedbackItemViewHolder.interaction?.onFeedbackItemClicked(data)
                    }
                }
            }
            22 -> {
                val sectionButtonViewHolder = target as FeedbackSectionButtonViewHolder
                // Haptic feedback fires on every click, even when no data is bound and no callback
                // follows.
                view.performHapticFeedback(1)
                sectionButtonViewHolder.data?.also { data ->
                    sectionButtonViewHolder.interaction?.onSectionButtonClicked(data)
                }
            }
            23 -> {
                (target as LocationSearchAdapter).interaction?.onCurrentLocationClicked()
            }
            // The header flips its own expanded state and then reports the new value. A collapsed
            // header (false) is set to true and reported as true.
            24 -> {
                val headerViewHolder = target as BaseExpandableHeaderViewHolder
                headerViewHolder.data?.also { data ->
                    val expanded = !data.expanded
                    headerViewHolder.setExpanded(expanded)
                    headerViewHolder.onExpandToggled(data, expanded)
                }
            }
            // Flips the checkbox directly, so any checked-change handling belongs to the checkbox,
            // not this dispatcher.
            25 -> {
                val checkboxViewHolder = target as CustomisationCheckboxViewHolder
                checkboxViewHolder.checkbox.isChecked = !checkboxViewHolder.checkbox.isChecked
            }
            26 -> {
                val cartPromoViewHolder = target as CartPromoViewHolder
                // The menu group may be null if no section data is bound, and it is passed on
                // anyway.
                cartPromoViewHolder.interaction?.onGroupSelected(cartPromoViewHolder.sectionData?.menuGroup)
            }
            27 -> {
                // The listener is told the expanded flag as it was before the toggle, and the
                // image expansion is toggled only after that call. For an image that is currently
                // collapsed, the listener receives false.
                val menuItemViewHolder = target as MenuItemWithImageLeftViewHolder
                menuItemViewHolder.dataHolder.menuItemData?.also { data ->
                    menuItemViewHolder.listener?.onMenuItemImageClicked(data, menuItemViewHolder.adapterPosition, menuItemViewHolder.dataHolder.menuItemData?.imageExpanded == true)
                    menuItemViewHolder.toggleImageExpansion()
                }
            }
            28 -> {
                // The promo interaction runs first, then the bottom listener is told a promo was
                // selected. Both run only while data is bound.
                val menuPromoViewHolder = target as MenuPromoViewHolder
                menuPromoViewHolder.data?.also { data ->
                    menuPromoViewHolder.interaction?.onPromoClicked(data)
                    menuPromoViewHolder.bottomListener?.onPromoSelected()
                }
            }
            else -> {
                // Maps the carousel's running position onto its items. A currentPosition of 7 with
                // 3 adapter items gives index 1.
                val carouselViewHolder = target as PromoCarouselViewHolder
                // Without an adapter the position is -1, and that index is what is handed to
                // getItemSafely.
                val position = carouselViewHolder.adapter?.let { carouselViewHolder.currentPosition % it.items.size } ?: -1
                // The item is taken from the bound data's list but indexed using the adapter's
                // item count. Anything that is not MenuPromoV4Data is dropped by the safe cast.
                carouselViewHolder.data?.items?.let {
                    ListUtils.getItemSafely(position, it) as? MenuPromoV4Data
                }?.also { data ->
                    carouselViewHolder.pauseAutoScroll()
                    // Auto-scroll is paused before the interaction runs, and only when a promo
                    // item was found.
                    carouselViewHolder.interaction?.onPromoClicked(data)
                }
            }
        }
    }
}
