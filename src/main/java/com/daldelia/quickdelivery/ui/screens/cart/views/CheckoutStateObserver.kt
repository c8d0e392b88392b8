/*
 * Maps each checkout state to the cart footer's layout. DISABLED hides the sections and may report
 * a missing widget. LOADING_SHIMMER shows the sections with the payment strip. The two checkout
 * states hand off to updatePayStrip. Login, address, payment and gifting states hide the payment
 * strip and turn the cart button into one enabled, labelled action. All handling sits between
 * updateCheckoutEnabled(true) and updateCheckoutEnabled(false), and the closing call runs after
 * every branch unless one throws.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitializer
import com.daldelia.blinkitanalytics.events.core.TrackingEvent
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.ui.screens.cart.models.CheckoutState
import com.daldelia.quickdelivery.ui.screens.cart.models.CheckoutStateData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.lib.snippets.GenericCartButton

class CheckoutStateObserver<T>(private val fragment: CartFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // Throws ClassCastException if the source emits anything other than CheckoutStateData.
        val checkoutStateData = t as CheckoutStateData
        fragment.updateCheckoutEnabled(true)
        when (checkoutStateData.state) {
            CheckoutState.DISABLED -> {
                fragment.setSectionsVisibility(View.GONE)
                // Reads the latest cart response directly from the LiveData; it is null if none
                // has been posted yet.
                val cartResponse = fragment.cartViewModel.cartResponseLd.value
                // The event is sent only if no object has type 123. A null or empty list
                // sends nothing.
                val isExpectedWidgetPresent = cartResponse?.cartResponse?.objects?.any {
                    (it.type == 123)
                } ?: false

                if (!(cartResponse?.cartResponse?.objects.isNullOrEmpty()) &&
                    !isExpectedWidgetPresent
                ) {
                    // The map mixes String and Int values, so event_name comes back as Any and is
                    // cast to String below.
                    val expectedWidgetAbsentData =
                        hashMapOf(
                            "event_name" to AnalyticsEvent.ExpectedWidgetAbsent.event,
                            "widget_type" to -102
                        )
                    try {
                        val eventName = expectedWidgetAbsentData["event_name"]
                        if (eventName != null) {
                            AnalyticsManager.trackEvent(TrackingEvent(eventName as String, expectedWidgetAbsentData))
                        }
                    } catch (e: Exception) {
                        AnalyticsInitializer.exceptionLogger?.logAndPrintException(e)
                    }
                }
            }
            // Both this state and PROCEED_TO_CHECKOUT go to updatePayStrip and differ only in the
            // flag passed.
            CheckoutState.CHECKOUT_DISABLED -> {
                fragment.updatePayStrip(checkoutStateData, false)
            }
            // The login, address and gifting states run the same sequence and differ only in the
            // label.
            CheckoutState.LOGIN -> {
                fragment.trackFooterStripShown()
                fragment.setSectionsVisibility(View.VISIBLE)
                fragment.setPaymentStripVisible(false)
                fragment.getBinding().cartButton.apply {
                    setCheckoutSection(GenericCartButton.CheckoutSectionData(checkoutActionText = ResourceHelper.getString(R.string.qd_login_text)))
                    setCheckoutActionTextAlignment(Gravity.CENTER)
                    showCheckoutSection(true)
                    setCheckoutEnabled(true)
                }
            }
            CheckoutState.SELECT_ADDRESS -> {
                fragment.trackFooterStripShown()
                fragment.setSectionsVisibility(View.VISIBLE)
                fragment.setPaymentStripVisible(false)
                fragment.getBinding().cartButton.apply {
                    setCheckoutSection(
                        GenericCartButton.CheckoutSectionData(
                            checkoutActionText = ResourceHelper.getString(
                                R.string.qd_choose_address_text
                            )
                        )
                    )
                    setCheckoutActionTextAlignment(Gravity.CENTER)
                    showCheckoutSection(true)
                    setCheckoutEnabled(true)
                }
            }
            // Unlike the other button states, no alignment is set here, so the button keeps
            // whatever alignment a previous state left.
            CheckoutState.NO_PAYMENT_OPTION -> {
                fragment.trackFooterStripShown()
                fragment.setSectionsVisibility(View.VISIBLE)
                fragment.setPaymentStripVisible(false)
                fragment.getBinding().cartButton.apply {
                    setCheckoutSection(
                        GenericCartButton.CheckoutSectionData(
                            checkoutActionText = ResourceHelper.getString(
                                R.string.qd_select_payment_option_text
                            )
                        )
                    )
                    showCheckoutSection(true)
                    setCheckoutEnabled(true)
                }
            }
            CheckoutState.PROCEED_TO_CHECKOUT -> {
                fragment.updatePayStrip(checkoutStateData, true)
            }
            // The shimmer state shows the payment strip and fires no footer tracking.
            CheckoutState.LOADING_SHIMMER -> {
                fragment.setSectionsVisibility(View.VISIBLE)
                fragment.setPaymentStripVisible(true)
            }
            CheckoutState.COMPLETE_GIFTING_DETAILS -> {
                fragment.trackFooterStripShown()
                fragment.setSectionsVisibility(View.VISIBLE)
                fragment.setPaymentStripVisible(false)
                fragment.getBinding().cartButton.apply {
                    setCheckoutSection(
                        GenericCartButton.CheckoutSectionData(
                            checkoutActionText = ResourceHelper.getString(
                                R.string.qd_complete_gifting_details
                            )
                        )
                    )
                    setCheckoutActionTextAlignment(Gravity.CENTER)
                    showCheckoutSection(true)
                    setCheckoutEnabled(true)
                }
            }
            else -> {
            }
        }
        fragment.updateCheckoutEnabled(false)
    }
}
