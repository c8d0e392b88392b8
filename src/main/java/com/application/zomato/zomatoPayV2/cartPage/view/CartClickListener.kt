/*
 * Routes one View click to one of many unrelated screens, view holders and views, chosen by an
 * integer click type fixed at construction. The target is kept as Any and cast to the class that
 * its click type expects, so each pairing of target and clickType must match or the cast throws
 * ClassCastException when the click happens. Most branches read listener or view-model data from
 * the target and forward it to a callback. Others dismiss or finish a screen, flip a checked
 * state, post a delayed runnable, or send analytics before showing pop-up items. Any click type
 * without its own branch falls through to the promo ticket handler.
 */
package com.application.zomato.zomatoPayV2.cartPage.view

import android.view.View
import android.widget.CheckBox
import com.application.zomato.zomatoPayV2.cartPage.view.snippet.cartPageHeader.CartPageHeaderSnippet
import com.application.zomato.zomatoPayV2.statusPage.ZPayDiningStatusFragment
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem.CartOrderItemViewHolder
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCreditsStrip.CreditsStripView
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard.PromoCardVH
import com.calvizo.calvizoCommonsKit.ui.snippets.typebuttonandicon.TextSnippetDataTypeButtonAndIconView
import com.calvizo.calvizoCommonsKit.ui.snippets.typeproductcard.ProductCardSnippet
import com.calvizo.calvizoCommonsKit.ui.snippets.typesmallproductcard.SmallProductCardView
import com.google.android.exoplayer2.ui.l
import com.daldelia.quickdelivery.common.RemoteConfigCallback
import com.daldelia.quickdelivery.ui.screens.productListing.views.ProductBuyMoreBottomSheet
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent.AnalyticsEventBuilder
import com.library.zomato.ordering.deprecated.billInfo.BillInfoViewHolder
import com.library.zomato.ordering.dine.commons.snippets.invoiceDetailsView.DineInvoiceDetailsSnippet
import com.library.zomato.ordering.dine.paymentStatus.view.DinePaymentStatusFragment
import com.library.zomato.ordering.dine.suborderCart.view.ViewActionRunnable
import com.library.zomato.ordering.feed.snippet.viewholder.FeedPersonSnippetViewHolder
import com.library.zomato.ordering.feed.snippet.viewholder.FeedSnippetType9ViewHolder
import com.library.zomato.ordering.feed.snippet.viewholder.FeedSnippetViewHolder
import com.library.zomato.ordering.feedback.snippets.viewholders.FeedbackItemRateViewHolder
import com.library.zomato.ordering.gifting.GiftingFragment
import com.library.zomato.ordering.leaderboard.LeaderBoardActivity
import com.library.zomato.ordering.location.newuser.ui.activities.NewUserLocationActivity
import com.library.zomato.ordering.location.search.recyclerview.LocationSearchAdapter
import com.library.zomato.ordering.menucart.gold.views.GoldCardView
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.rv.viewholders.CartPromoViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.OrderPromoViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.PromoTicketViewHolder
import com.library.zomato.ordering.order.ordersummary.OrderSummaryActivity.OrderSummaryActivityHolder
import com.library.zomato.ordering.order.ordersummary.OrderSummaryHolder
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.ValueCallback
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.ui.atomiclib.atom.ZSwitch

/**
 * Holds only its two constructor values, so every change a click makes lands on the target, and
 * one instance gives the same behaviour on every click.
 */
class CartClickListener (val target : Any, val clickType: Int) : View.OnClickListener {

    /**
     * The clicked view is used only in branch 9, where it is forced non-null, and in branch 23,
     * where a null view skips the post.
     */
    override fun onClick(view: View?) {
        when (clickType) {
            // If the header live data carries an action item, the view model dispatches it with no
            // extra data. Otherwise the close callback runs unless the page status equals
            // "pending", so a pending payment keeps the status screen open.
            2 -> {
                val header = (target as ZPayDiningStatusFragment)
                val actionItemData = header.headerData?.getHeaderLD()?.value?.actionItemData
                val vm = header.headerData
                if (actionItemData != null && vm != null) {
                    vm.dispatchAction(actionItemData, null)
                } else {
                    // A null headerData or page data gives a null status, which is not "pending",
                    // so onClosed still fires in that case.
                    if (header.headerData?.getPageData()?.status != "pending")
                        header.listener?.onClosed()
                }
            }

            // The click action and tracking list are passed even when null, for example when the
            // view model has no data. Only a null listener skips the call.
            15 -> {
                val holder = (target as FeedPersonSnippetViewHolder)
                holder.let { it ->
                    it.listener?.onFeedSnippetType1ItemClicked(
                        it.viewModel?.data?.clickAction,
                        it.viewModel?.data?.trackingDataList
                    )
                }
            }
            0 -> {
                val fragment = target as ZomatoPayV2CartFragment
                fragment.let {
                    // The interactor is told first, and the payment view is hidden even when the
                    // interactor is null.
                    it.interactor?.onChangePaymentClicked()
                    it.paymentView?.visibility = View.GONE
                }
            }
            1 -> {
                // Header clicks need no handling
                target as CartPageHeaderSnippet
            }
            // The card's onTap lambda always receives the fixed string "on_promo_tap".
            5 -> {
                (target as PromoCardVH).onTap.invoke("on_promo_tap")
            }
            6 -> {
                val vh = (target as TextSnippetDataTypeButtonAndIconView)
                vh.let {
                    // The button listener is called only when the view currently holds data.
                    it.currentData?.let { data -> it.listener?.onTypeButtonClicked(data) }
                }
            }
            7 -> {
                val holder = target as ProductCardSnippet
                holder.let {
                    it.interaction?.onTypeBaseProductCardVariantClicked(it.itemData)
                }
            }
            8 -> {
                val snippet = target as SmallProductCardView
                snippet.let {
                    it.interaction?.onTypeBaseProductCardItemClicked(it.itemData)
                }
            }
            3 -> {
                val holder = target as CartOrderItemViewHolder
                holder.listener?.onTypeCardOrderItemClicked(holder.cartOrderItem)
            }
            4 -> {
                val vh = (target as CreditsStripView)
                vh.let {
                    // The binding's checkbox is cast to CheckBox and inverted through
                    // CompoundButton.setChecked, so any checked-change listener on it runs as it
                    // would for a direct tap.
                    with(it.binding.checkbox as CheckBox) {
                        isChecked = !isChecked
                    }
                }
            }
            9 -> {
                // The view is forced non-null, so a null view throws NullPointerException before
                // the call is made.
                l.a(target as l, view!!)
            }
            10 -> {
                val fragment = target as RemoteConfigCallback
                fragment.onError()
            }
            11 -> {
                val fragment = target as ProductBuyMoreBottomSheet
                fragment.dismiss()
            }
            12 -> {
                val viewHolder = target as BillInfoViewHolder
                val billInfoListener = viewHolder.listener
                // The chain of casts assumes the bill listener is an OrderSummaryHolder whose ref
                // holds an OrderSummaryActivityHolder, and it reads that activity's presenter.
                if (billInfoListener != null) {
                    // The listener leads to the order summary activity's presenter
                    val presenter =
                        ((billInfoListener as OrderSummaryHolder).ref.value as OrderSummaryActivityHolder).activity.presenter
                    // The weak view reference may already be cleared. Tracking below still runs,
                    // but the pop-up is then skipped.
                    val summaryView = presenter.viewReference.get()
                    // Events are sent only for a restaurant with a positive id. One event is built
                    // for each order item of type "grand_total", so two such items send two events
                    // with the same resId.
                    if (presenter.tab.restaurant != null && presenter.tab.restaurant.id > 0) {
                        for (item in presenter.tab.order.allOrderItem) {
                            if (item.type.equals("grand_total")) {
                                AnalyticsEventBuilder().apply {
                                    eventName = "JumboEnameO2TaxesAndChargesPopUpShown"
                                    resId = presenter.tab.restaurant.id.toString()
                                    displayCost = item.display_cost
                                }.build()
                                    .let {
                                        JumboTracker.track(it)
                                    }
                            }
                        }
                    }
                    // Pop-ups are shown only while the view is still referenced, the order exists
                    // and its pop-up list has at least one item.
                    if (summaryView != null) {
                        val tab = presenter.tab
                        if (tab != null && tab.order != null && !CollectionUtils.isEmpty(
                                presenter.tab.order.popUpItems
                            )
                        ) {
                            summaryView.showPopUpItems(presenter.tab.order.popUpItems)
                        }
                    }
                }
            }
            13 -> {
                val snippet = (target as DineInvoiceDetailsSnippet)
                // The right button's click action is forwarded even when it is null, for example
                // when the snippet has no data.
                snippet.listener?.onActionClicked(snippet.data?.rightButton?.clickAction)
            }
            // The fragment's get looks up a ValueCallback and sends it a fixed message. If the
            // lookup yields null, nothing happens.
            14 -> {
                (target as DinePaymentStatusFragment).run {
                    get(ValueCallback::class.java)?.onValue("Cross button is tapped")
                }
            }
            16 -> {
                val viewHolder = (target as FeedSnippetType9ViewHolder)
                viewHolder.let {
                    // The listener is called only when the view model's data exists, and it
                    // receives that data along with the data's own post tracking list.
                    it.viewModel?.data?.let { data ->
                        it.listener?.onFeedSnippetType9LayoutClicked(
                            data,
                            data.feedPostTrackingDataList
                        )
                    }
                }
            }
            17 -> {
                val viewHolder = (target as FeedSnippetViewHolder)
                viewHolder.bindState(1)
            }
            // The listener is called only when both the holder's data and its click action are
            // non-null.
            18 -> {
                (target as FeedbackItemRateViewHolder).let { viewHolder ->
                    viewHolder.data?.clickAction?.let { action ->
                        viewHolder.listener?.onClickAction(action)
                    }
                }
            }
            19 -> {
                val fragment = target as GiftingFragment
                // The fragment's activity is null once the fragment is detached, and then the
                // click does nothing.
                fragment.activity?.onBackPressed()
            }
            20 -> {
                val fragment = target as LeaderBoardActivity
                fragment.finish()
            }
            21 -> {
                val fragment = target as NewUserLocationActivity
                fragment.finish()
            }
            22 -> {
                val fragment = target as LocationSearchAdapter
                fragment.interaction?.onAddAddressClicked()
            }
            23 -> {
                val viewHolder = (target as GoldCardView)
                viewHolder.let {
                    // Posts a ViewActionRunnable built from the card and the value 5 onto the
                    // clicked view's queue, to run after 200 ms. A null view means nothing is
                    // posted.
                    view?.postDelayed(
                        ViewActionRunnable(
                            it,
                            5
                        ), 200
                    )
                }
            }
            24 -> {
                val fragment = target as GoldPlanBottomSheetFragment
                fragment.dismiss()
            }
            25 -> {
                val fragment = target as CartPromoViewHolder
                fragment.let { vh ->
                    vh.listener?.onCartPromoClicked(fragment.promoData)
                }
            }
            26 -> {
                val zSwitch = (target as ZSwitch)
                with(zSwitch) {
                    // Inverts the switch's checked state in place from its current value.
                    isChecked = !isChecked
                }
            }
            27 -> {
                val vh = (target as MenuItemViewHolder)
                val vhData = vh.viewModel.menuItem
                // Both tracking and the listener need a non-null menu item. The click action is
                // read again from the same view model, so it belongs to that item's bottom button.
                vhData?.let {
                    // The bottom button is tracked as a "tap" before the listener call, so the
                    // event is sent even when the listener is null.
                    UiKitTracker.track(vhData.bottomButton, "tap", null, null, null)
                    vh.listener?.onBottomButtonClicked(vhData, vh.viewModel.menuItem?.bottomButton?.clickAction)
                }
            }
            28 -> {
                val viewHolder = (target as OrderPromoViewHolder)
                with(viewHolder) {
                    // A null promo passes null tag data to the tracker, and onPromoTapped still
                    // runs afterwards.
                    UiKitTracker.track(promo?.displayCodeTagData, "tap", null, null, null)
                    onPromoTapped()
                }
            }
            else -> {
                // Every click type not matched above, including any value outside 0 to 28, lands
                // here, so such a target must be a PromoTicketViewHolder. The listener is called
                // only when viewData is set.
                val snippet = (target as PromoTicketViewHolder)
                snippet.viewData?.let { viewData ->
                    snippet.listener?.onPromoClicked(viewData)
                }
            }

        }

    }
}
