/*
 * Hosts the payment success fragment by reading a serialized starter from the intent and handing
 * it to the fragment, which updates the toolbar title through the listener. The starter's source
 * decides both the toolbar setup and where back navigation goes, with cart-originated flows
 * returning to the home screen.
 */
package com.application.zomato.zomatoPay.success

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.application.zomato.R
import com.application.zomato.tabbed.home.HomeActivity
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.baseClasses.BaseToolbarActivity
import com.zomato.zdatakit.utils.ActivityRouter

class ZomatoPaySuccessActivity : BaseToolbarActivity(), ZomatoPaySuccessFragment.Listener {

    companion object

    /**
     * Stays null until onCreate reads it, and both back handling and toolbar setup treat null as a
     * non-cart source.
     */
    var starter: ZomatoPaySuccessStarter? = null

    override fun updateTitle(title: String) {
        val toolbar = getToolbar()
        toolbar?.setTitleString(title)
    }

    override fun onBackPressed() {

        if (starter?.source == "cart") {
            val intent = Intent(this, HomeActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity and drops the activities
            // above it, so going back after a cart payment does not return into the checkout
            // stack.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            finish()

        } else {
            finish()
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Block screenshots and screen recording unless screen capture is allowed
        if (!ActivityRouter.isScreenCaptureAllowed(this)) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        setContentView(R.layout.activity_zomato_pay_success_pay_sweep)

        val extras = intent.extras
        // The safe cast yields null for a missing or differently typed extra, and the next branch
        // then finishes the activity.
        starter = extras?.getSerializable("extra") as? ZomatoPaySuccessStarter

        if (starter != null) {
            val fm = supportFragmentManager
            val transaction = fm.beginTransaction()

            val fragment =
                ZomatoPaySuccessFragment()
            val bundle = Bundle()
            bundle.putSerializable("extra_starter", starter)
            fragment.arguments = bundle

            transaction.add(R.id.fragment_holder_container, fragment, "ZomatoPaySuccessActivity")
            transaction.commit()
        } else {
            finish()
        }

        if (starter?.source == "cart") {
            setUpToolbar(
                ResourceHelper.getString(R.string.zomato_pay_success_page_title),
                true,
                1,
                { onBackPressed() }
            )
        } else {
            setUpToolbar(
                ResourceHelper.getString(R.string.zomato_pay_success_page_title),
                true,
                0,
                { onBackPressed() }
            )
        }

        setToolbarShadowVisible(false)
    }
}
