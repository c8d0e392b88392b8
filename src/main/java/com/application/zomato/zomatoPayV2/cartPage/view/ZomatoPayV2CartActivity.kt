package com.application.zomato.zomatoPayV2.cartPage.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.zomato.ui.android.baseClasses.BaseActivity

/**
 * Hosts the pay-at-restaurant cart ([ZomatoPayV2CartFragment]), handing it the extras it was
 * started with. Closing the cart or completing the payment finishes the screen.
 */
class ZomatoPayV2CartActivity : BaseActivity(), ZomatoPayV2CartFragment.Interaction,
    ZomatoPayV2CartFragment.OnPaymentCompleteListener {

    companion object {
        private const val FRAGMENT_TAG = "ZomatoPayV2CartFragment"

        @JvmStatic
        fun newIntent(context: Context, extras: Bundle?): Intent =
            Intent(context, ZomatoPayV2CartActivity::class.java).apply { extras?.let { putExtras(it) } }
    }

    private val cartFragment: ZomatoPayV2CartFragment?
        get() = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? ZomatoPayV2CartFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        // After a recreation the fragment manager has restored the cart already.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_holder_container, ZomatoPayV2CartFragment.newInstance(intent?.extras), FRAGMENT_TAG)
                .commit()
        }
    }

    /** Refetches the cart shown (e.g. when the bill changed elsewhere). */
    fun refreshCart() {
        cartFragment?.refreshPage()
    }

    override fun onCloseClicked() {
        finish()
    }

    override fun onPaymentComplete() {
        finish()
    }
}
