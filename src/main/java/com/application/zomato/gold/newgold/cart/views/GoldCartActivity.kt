/*
 * Hosts the gold cart as a dialog fragment inside a bare container activity. launch packs the
 * plan, promo, voucher and deeplink values into intent extras. onCreate passes those extras
 * unchanged as the fragment's arguments and shows the fragment only on first creation. The
 * fragment calls back through CartHost to close the activity or hide the keyboard.
 */
package com.application.zomato.gold.newgold.cart.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.models.GoldVoucherPaymentInfo
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.ui.android.baseClasses.BaseActivity

class GoldCartActivity : BaseActivity(), GoldCartFragment.CartHost {

    companion object {
        fun launch(
            context: Context,
            planId: Int?,
            planAmount: Double?,
            activationCodeApplied: Int = 0,
            deeplinkParams: String? = null,
            isPromoApplied: Boolean = false,
            proVoucherCode: String? = null,
            voucherPaymentInfo: GoldVoucherPaymentInfo? = null,
        ) {
            val bundle =
                Bundle().apply {
                    // Plan id and amount are written only when non-null, so a reader can tell an
                    // absent value from zero.
                    planId?.let { putInt("plan_id", it) }
                    planAmount?.let { putDouble("plan_amount", it) }
                    putBoolean("is_promo_applied", isPromoApplied)
                    putInt("is_activation_code_applied", activationCodeApplied)
                    putString("deeplink_params", deeplinkParams)
                    putString("pro_voucher_code", proVoucherCode)
                    putSerializable("voucher_payment_info", voucherPaymentInfo)
                    // Launching through this method always marks the cart as not coming from a
                    // deeplink, even when deeplinkParams is given.
                    putBoolean("is_from_deeplink", false)
                }
            val intent = Intent(context, GoldCartActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun closeCart() {
        ListUtils.finishActivity(this)
    }

    /**
     * Hides the keyboard for the given view, or for the activity as a whole when no view is
     * passed.
     */
    override fun hideKeyboard(view: View?) {
        view?.let {
            KeyboardHelper.hideKeyboard(it.context, it)
        } ?: run {
            KeyboardHelper.hideKeyboard(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        // On recreation the fragment manager restores the existing cart dialog.
        if (savedInstanceState != null) return

        val args = intent.extras
        val fragment = GoldCartFragment()
        // With no extras, the fragment is shown with no arguments at all.
        if (args != null) {
            fragment.arguments = args
        }
        fragment.show(supportFragmentManager, "gold_cart_fragment")
    }
}
