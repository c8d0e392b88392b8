/*
 * Turns change notifications into updates on a BaseCartFragment, with the behaviour picked by the
 * integer event type given at construction. On each notification, onChanged casts the payload to
 * the type that its event type expects and hands it to the fragment, its cart button, its adapters
 * or its hosting activity. The payload must be of that expected type, or the cast fails. One
 * instance handles one event type for its whole life.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.data.CartResHeader
import com.library.zomato.ordering.data.CustomAlertPopupData
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.zomato.ui.atomiclib.data.AlertData
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.paymentkit.nocvvflow.NoCvvFragment
import com.zomato.ui.android.animations.AnimationHelper
import com.zomato.ui.android.utils.FragmentUtils

/**
 * eventType never changes after construction, and any value outside 0 to 5 falls through to the
 * header branch.
 */
class CartLifecycleObserver(
    private val fragment: BaseCartFragment,
    private val eventType: Int
) : Observer<Any?> {

    override fun onChanged(notificationInfo: Any?) {
        when (eventType) {
            0 -> {
                fragment.clearAdapter()
            }
            1 -> {
                // This cast is non-nullable, so a null payload throws here, unlike the nullable
                // casts in the other branches.
                val alertData = notificationInfo as AlertData
                val customAlertPopupData = CustomAlertPopupData()
                customAlertPopupData.header = alertData.header
                customAlertPopupData.title = alertData.title
                customAlertPopupData.subtitle = alertData.message
                customAlertPopupData.subtitle2 = alertData.subtitle2
                customAlertPopupData.actionButton = alertData.positiveAction
                customAlertPopupData.imageData = alertData.image
                customAlertPopupData.defaultTitleFontType = 39
                // autoDismissTime keeps its default unless both autoDismissData and its
                // timeInSeconds are non-null.
                alertData.autoDismissData?.timeInSeconds?.let {
                    customAlertPopupData.autoDismissTime = it.toInt()
                }
                customAlertPopupData.overlayConfettiAnimation = alertData.overlayAnimation
                customAlertPopupData.showingPopupId = alertData.alertId
                // bgImage wins whenever it is set, and fullBgImage is used only when bgImage is
                // null.
                customAlertPopupData.bgImage = if (alertData.bgImage != null) alertData.bgImage else alertData.fullBgImage
                customAlertPopupData.bgColor = alertData.bgColor
                customAlertPopupData.extractAndSaveBaseTrackingData(alertData)
                fragment.showCustomAlertPopup(customAlertPopupData)
            }
            2 -> {
                // This is a nullable Boolean. A null payload hides the nudge and runs neither the
                // full-page refresh nor the scroll reset below.
                val isCartInForeground = notificationInfo as Boolean?
                val button = fragment.cartButton
                if (button != null) {
                    // show the checkout nudge only when it is enabled and its cooldown is over
                    if (isCartInForeground == true && button.isNudgeEnabled &&
                        AnimationHelper.isCooldownOver(button.lastNudgeShownAt) &&
                        AnimationHelper.isAnimationEnabled("cart_checkout_button")
                    ) {
                        // The timestamp is stored before the animation starts, so the cooldown
                        // check on the next foreground event counts from this showing.
                        button.lastNudgeShownAt = System.currentTimeMillis()
                        button.nudgeAnimation = AnimationHelper.showNudge(
                            button.binding.checkoutNudgeView,
                            AnimationHelper.nudgeOffset,
                            AnimationHelper.nudgeDuration,
                            "cart_checkout_button",
                            button.cartButtonData?.messageText
                        )
                    } else {
                        // Any failed condition hides the nudge, including the cart moving to the
                        // background.
                        button.binding.checkoutNudgeView.visibility = View.GONE
                    }
                }
                // In full-page mode, coming to the foreground rebuilds adapterTwo from the latest
                // address-change data. The items are cleared before they are added, so the list is
                // replaced rather than appended to.
                if (isCartInForeground == true && fragment.viewModel?.cartConfigMode == CartConfigMode.full_page) {
                    // A safe cast: if the value is null or not an UpdateCartData, adapterTwo is
                    // left untouched.
                    val changeCartData = fragment.viewModel?.addressChangeLiveData?.value as? com.library.zomato.ordering.menucart.repo.UpdateCartData
                    changeCartData?.list?.let {
                        fragment.adapterTwo?.clearItems()
                        fragment.adapterTwo?.addItems(it)
                    }
                } else if (isCartInForeground == false) {
                    // Going to the background resets the list to its top.
                    fragment.recyclerView.scrollToPosition(0)
                }
            }
            3 -> {
                val cartResHeader = notificationInfo as CartResHeader?
                cartResHeader?.let { fragment.setCartHeader(it) }
            }
            4 -> {
                val goldElementData = notificationInfo as GoldElementData?
                val message = goldElementData?.messageData?.text
                    ?: goldElementData?.stateData?.stateData?.snackBarData?.title?.text
                // Tracking is skipped for a null or empty message, but goldView still receives the
                // data below, even when it is null.
                if (!message.isNullOrEmpty()) {
                    fragment.viewModel?.trackSnackbarMessage(
                        message.toString(),
                        "o2"
                    )
                }
                fragment.goldView?.setData(goldElementData)
            }
            5 -> {
                val data = notificationInfo as NoCvvDetailsData?
                fragment.fragmentActivity?.run {
                    // takeUnless yields null for a destroyed or finishing activity, which skips
                    // all fragment work.
                    val safeActivity = takeUnless { isDestroyed || isFinishing }
                    // The tag lookup keeps a second NoCvvFragment from being added while one is
                    // already attached.
                    if (safeActivity != null && safeActivity.supportFragmentManager.findFragmentByTag(
                            "NoCvvFragment"
                        ) == null) {
                        val container = safeActivity.findViewById<FrameLayout>(
                            R.id.no_cvv_flow_container
                        )
                        container?.run {
                            visibility = View.VISIBLE
                            // The container is made visible first, and the fragment is added only
                            // when paymentsKit is non-null.
                            if (fragment.paymentsKit != null) {
                                FragmentUtils.addFragment(
                                    NoCvvFragment.newInstance(data!!),
                                    id,
                                    safeActivity.supportFragmentManager,
                                    "NoCvvFragment"
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                // Every other event type treats the payload as header data, and null is passed on
                // to setHeaderData unchanged.
                val headerData = notificationInfo as CartHeaderData?
                fragment.setHeaderData(headerData)
            }
        }
    }
}
