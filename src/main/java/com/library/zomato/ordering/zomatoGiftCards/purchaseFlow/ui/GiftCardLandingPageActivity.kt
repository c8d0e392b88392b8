/*
 * Hosts the gift card landing screen. onCreate makes the status bar translucent, pads the root
 * view below the top system inset, adds the landing fragment once, and subscribes a handler to
 * GiftCardEvent on the EventBus. onDestroy unsubscribes that same handler, so the pair is tied to
 * the activity's lifetime.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.os.Bundle
import android.view.View

import com.application.zomato.R
import com.library.zomato.ordering.menucart.views.LiveDataObserver
import com.library.zomato.ordering.utils.GiftCardEvent
import com.library.zomato.ordering.utils.MenuCartUtils
import com.zomato.commons.events.EventBus
import com.zomato.ui.android.baseClasses.BaseAppActivity
import com.zomato.ui.android.utils.ViewUtils

class GiftCardLandingPageActivity : BaseAppActivity() {
    /**
     * Kept as a field so that subscribe and unsubscribe get the same instance; a new object in
     * onDestroy would leave the first one subscribed.
     */
    val interactionHandler = LiveDataObserver(this, 22)

    companion object GiftCardLandingPageCompanion {
        private const val GIFT_CARD_LANDING_FRAGMENT_TAG = "GiftCardLandingPageFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activitiy_send_gift_card)
        MenuCartUtils.setTranslucentStatusBar(this)
        ViewUtils.setStatusBarColor(this, R.color.color_transparent)

        val root = findViewById<View>(R.id.root)
        // The status bar is made transparent above, so content would draw under it; only the top
        // padding follows the inset, and the other edges keep their padding.
        root?.setOnApplyWindowInsetsListener { v, insets ->
            v.setPaddingRelative(
                v.paddingStart,
                insets.systemWindowInsetTop,
                v.paddingEnd,
                v.paddingBottom
            )
            // The insets are returned unconsumed, so child views can still apply them.
            insets
        }

        val fragment =
            supportFragmentManager.findFragmentByTag(GIFT_CARD_LANDING_FRAGMENT_TAG) as? GiftCardLandingPageFragment
        // After recreation the fragment manager restores the tagged fragment, so looking it up by
        // tag keeps a second copy from being added.
        if (fragment == null) {
            // Opened without an init model
            val landingFragment = GiftCardLandingPageFragment()
            val arguments = Bundle()
            arguments.putSerializable("init_model", null)
            landingFragment.arguments = arguments
            // commitAllowingStateLoss lets the add run even after state was saved, but such a
            // transaction is not restored if the process is recreated.
            supportFragmentManager.beginTransaction().apply {
                add(
                    R.id.fragment_container,
                    landingFragment,
                    GIFT_CARD_LANDING_FRAGMENT_TAG
                )
            }.commitAllowingStateLoss()
        }

        EventBus.subscribe(GiftCardEvent, interactionHandler)
    }

    override fun onDestroy() {
        EventBus.unsubscribe(GiftCardEvent, interactionHandler)
        super.onDestroy()
    }
}
