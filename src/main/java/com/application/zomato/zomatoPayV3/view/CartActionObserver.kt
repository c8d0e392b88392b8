/*
 * Routes one kind of cart event into UI work on a ZomatoPayV3CartFragment, with the caseId fixed
 * at construction choosing the branch. Each emission arrives untyped and is cast to the shape its
 * branch expects: an intent with a request code, an action item, an updated order item, a header
 * with a scrolled flag, or a bundle for the promo screen. Branches that start activities or show
 * dialogs first check that the fragment is added and that its activity is neither finishing nor
 * destroyed. The remaining branches act directly on the fragment's adapter and view binding.
 */
package com.application.zomato.zomatoPayV3.view

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.login.v2.ClickDispatcher
import com.application.zomato.zomatoPayV3.data.ZomatoPayV3HeaderData
import com.library.zomato.ordering.crystalrevolution.util.resolveActionItem
import com.library.zomato.ordering.data.GenericDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.newpromos.view.PromoActivity
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.PopupSnackbarHelper
import com.library.zomato.ordering.views.genericsnippetslist.GenericSnippetDialogFragment
import com.zomato.gamification.trivia.lobby.AlertFactory
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.providers.AnalyticsTracker
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Observer for events of [ZomatoPayV3CartFragment]; [caseId] selects which event this instance handles.
 */
class CartActionObserver(val caseId: Int, val fragment : ZomatoPayV3CartFragment) :
    Observer<Any> {
    /**
     * Dispatch depends on caseId, not on the runtime class of t, so a payload of the wrong class
     * for the chosen branch throws at that branch's cast.
     */
    override fun onChanged(t: Any) {
        when (caseId) {
            0 -> {
                val pair = t as Pair<Intent, Number>?
                if (fragment.isAdded) {
                    val activity = fragment.activity
                    // Starting an activity from a fragment that is not attached throws, so an
                    // emission that arrives while the fragment is detached or its host is closing
                    // is dropped instead.
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        // The pair's Number is narrowed to Int to serve as the request code, so
                        // the result is delivered back to this fragment.
                        fragment.startActivityForResult(pair!!.first, pair.second.toInt())
                    }
                }
            }
            1 -> {
                val actionItemData = t as ActionItemData?
                if (actionItemData != null) {
                    if (fragment.isAdded) {
                        val activity = fragment.activity
                        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                            actionItemData.actionData.let { actionType ->
                                when (actionType) {
                                    is GenericDialogData -> {
                                        // The fixed tag keeps this dialog to a single instance:
                                        // while one with that tag is still in the child fragment
                                        // manager, a new GenericDialogData emission is ignored
                                        // rather than stacked.
                                        if (fragment.childFragmentManager.findFragmentByTag("ZomatoPayV3CartFragment") == null) {
                                            // The new dialog is stored on the fragment through
                                            // also before show is called, so the fragment holds a
                                            // reference to the instance it is showing.
                                            GenericSnippetDialogFragment
                                                .newInstance(actionType)
                                                .also { fragment.dialogFragment = it }
                                                .show(
                                                    fragment.childFragmentManager,
                                                    "ZomatoPayV3CartFragment"
                                                )
                                        }
                                    }
                                    is AlertData -> {
                                        // An overlay animation with a url is shown as a popup, otherwise as a dialog
                                        val alertShown = (actionType.overlayAnimation?.url?.isNullOrEmpty() == false).apply {
                                            // apply returns the Boolean itself, so alertShown is
                                            // true exactly when the overlay url is non-empty. A
                                            // null overlay or url yields false and leads to the
                                            // dialog path.
                                            if (this) {
                                                PopupSnackbarHelper.showAlert(fragment.context, activity, actionType, null)
                                            }
                                        }
                                        // The dialog fallback passes a CartEventsCallback built on
                                        // the fragment, so the dialog's callbacks go back to this
                                        // fragment.
                                        if (!alertShown) AlertFactory.showAlertDialog(
                                            actionType,
                                            activity,
                                            CartEventsCallback(fragment),
                                            null
                                        )
                                        // Tracking runs on both paths, whether the alert appeared
                                        // as a popup or as a dialog.
                                        AnalyticsTracker.AnalyticsProviderHelper.trackEvent(
                                            UiKitTracker.analyticsProvider,
                                            actionType,
                                            "page_success"
                                        )
                                    }
                                    else -> {
                                        // For dismiss_page, the nested actionData is resolved
                                        // first when it is itself an ActionItemData; otherwise the
                                        // safe cast yields null. Only after that is the page
                                        // dismissed.
                                        if (actionItemData.actionType == "dismiss_page") {
                                            resolveActionItem(
                                                actionItemData.actionData as? ActionItemData,
                                                activity
                                            )
                                            fragment.dismissPage()
                                        } else {
                                            // Any other action type is resolved as a whole against
                                            // the activity.
                                            resolveActionItem(actionItemData, activity)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            2 -> {
                val markConsentNeeded = t as CartOrderItemData?
                markConsentNeeded?.let { orderItemData ->
                    val adapter = fragment.getAdapter()
                    val mData = adapter.items
                    // An explicit iterator is used so a matched cell can be removed from the
                    // adapter's list mid-walk; removing inside a for loop over mData would raise
                    // ConcurrentModificationException.
                    val itemChangedIterator = mData.iterator()
                    var itemChanged = false
                    while (itemChangedIterator.hasNext()) {
                        val dataCell = itemChangedIterator.next()
                        if (dataCell is CartOrderItemData) {
                            // The position is looked up in the current list on each pass, so cells
                            // after a removal get their shifted positions.
                            val index = mData.indexOf(dataCell)
                            val disableStepperTap = if (orderItemData.isDisableStepper == true)
                                CartOrderItemData.DisableStepperTapPayload
                            else
                                CartOrderItemData.EnableStepperTapPayload
                            // Every CartOrderItemData cell gets the stepper payload, not just the
                            // matching one. The payload is taken from the incoming item's
                            // isDisableStepper, and a null value counts as enable.
                            adapter.notifyItemChanged(index, disableStepperTap)

                            // Only the first cell with the same uuid takes the new order item
                            if (!itemChanged && orderItemData.orderItem.uuid == dataCell.orderItem.uuid) {
                                itemChanged = true
                                dataCell.orderItem = orderItemData.orderItem

                                // A quantity of 0 removes the cell unless the item is flagged to
                                // always show on checkout. In that case the cell stays and is only
                                // redrawn.
                                if (orderItemData.orderItem.quantity == 0 && !orderItemData.orderItem.isAlways_show_on_checkout) {
                                    itemChangedIterator.remove()
                                    adapter.notifyItemRemoved(index)
                                } else {
                                    adapter.notifyItemChanged(index)
                                }
                            }
                        }
                    }
                }
            }
            3 -> {
                val uiChanged = t as Pair<ZomatoPayV3HeaderData?, Boolean>
                uiChanged.first?.let { headerData ->
                    val titleData = if(uiChanged.second && !headerData.scrolledTitleData?.text.isNullOrEmpty())
                        headerData.scrolledTitleData else headerData.titleData
                    fragment.binding.run {
                        ViewUtils2.applyMarkdownTextDefaults(title, ZTextData.create(
                            25, titleData
                        ))
                        ViewUtils2.applyMarkdownTextDefaults(subtitle, ZTextData.create(
                            22, headerData.subtitleData
                        ))
                        // Icons are rebuilt from scratch on each emission; without clearing first,
                        // every update would append another full set of icons.
                        iconsContainer.removeAllViews()
                        headerData.icons?.forEach { iconData ->
                            fragment.binding.iconsContainer.context?.let { context ->
                                iconsContainer.addView(ZIconFontTextView(context).apply {
                                    // Each icon gets the same micro spacing on all four sides,
                                    // resolved against the container's context.
                                    val padding = ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_micro, context)
                                    setPadding(padding, padding, padding, padding)
                                    ViewUtils2.applyIconFontData(this, iconData)
                                    // Each icon view forwards its clicks to a ClickDispatcher
                                    // built from that icon's own data and the fragment.
                                    setOnClickListener(ClickDispatcher(iconData, 8, fragment))
                                })
                            }
                        }
                    }
                }
            }
            else -> {
                val startRedeemFlow = t as Bundle?
                if (fragment.isAdded) {
                    val activity = fragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        val intent = Intent(fragment.context, PromoActivity::class.java)
                        // The bundle's entries are copied as extras into the PromoActivity intent,
                        // and the result returns to the fragment under request code 2929.
                        intent.putExtras(startRedeemFlow)
                        fragment.startActivityForResult(intent, 2929)
                    }
                }
            }
        }
    }
}
