package com.application.zomato.newRestaurant.viewholders

import android.view.View
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheetListener
import com.library.zomato.ordering.menucart.gold.views.GoldCartHelper
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.android.aerobar.AeroBarAnalytics
import com.zomato.ui.android.aerobar.AeroBarClickListener
import com.zomato.ui.android.aerobar.AeroBarData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.TrackingData2
import com.zomato.ui.lib.data.action.AlertActionData
import payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views.ManageParentFragment

/**
 * A button click listener shared by several screens; [type] picks what a click does and how
 * [target], [first] and [second] are read:
 * 5 gold alert's negative button (alert, gold cart helper, gold action),
 * 6 the cart page header's right button (the promo offer it belongs to, the cart page, the button),
 * 8 aerobar compound action (click listener, aerobar data, the bar),
 * 9 a click tracked before the original listener runs (tracking function, original listener, view),
 * 10 a manage-UPI footer row (its snippet, its button, the page), which runs the button's action.
 */
class ButtonClickListener(
    val target: Any?,
    val type: Int,
    val first: Any?,
    val second: Any?
) : View.OnClickListener {

    /** A manage-UPI footer row: a tap runs [button]'s click action through [fragment] (type 10). */
    constructor(snippet: Any?, button: ButtonData, fragment: ManageParentFragment) : this(snippet, 10, button, fragment)

    override fun onClick(v: View?) {
        when (type) {
            // The cart page header's right button: its click action runs through the cart page
            6 -> {
                val cartPage = first as GenericBottomSheetListener
                val button = second as ButtonData
                cartPage.onBottomSheetActionClicked(button.clickAction)
            }

            // Gold alert negative button
            5 -> {
                val alertData = target as AlertActionData
                val goldCartHelper = first as GoldCartHelper?
                val goldData = second as GoldActionData
                val actionItem = alertData.negativedialogActionItem
                // Without a negative action or a cart there is nothing to tell; the dialog closes.
                if (actionItem != null && goldCartHelper != null) {
                    goldCartHelper.onGoldDialogActionClicked(goldData.source, actionItem.type)
                }
            }

            // Aerobar compound action
            8 -> {
                val clickListener = target as AeroBarClickListener?
                val aeroBarData = first as AeroBarData
                // Without a listener neither the click nor its analytics is sent.
                if (clickListener != null) {
                    clickListener.onCompoundActionClicked(aeroBarData)
                    AeroBarAnalytics.trackCompoundActionClick(aeroBarData)
                }
            }

            // Click with tracking
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val trackingFunction = target as (() -> TrackingData2?)?
                val originalListener = first as View.OnClickListener?
                val view = second as View
                // Tracking is sent first, unless the data turns it off.
                val trackingData = trackingFunction?.invoke()
                if (trackingData != null && !trackingData.disableClickTracking()) {
                    AppUtils.crashLogger?.analyticsTracker?.trackClick(trackingData)
                }
                originalListener?.onClick(view)
            }

            // Manage-UPI footer row
            10 -> {
                val button = first as ButtonData
                val fragment = second as ManageParentFragment
                button.clickAction?.let { fragment.handleClickAction(it) }
            }

            else -> throw IllegalStateException("Unknown button click type $type")
        }
    }
}
