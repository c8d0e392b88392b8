package com.library.zomato.ordering.dine.checkoutCart.view

import android.os.Bundle
import com.application.zomato.R
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartInitModel
import com.zomato.ui.android.baseClasses.BaseActivity

/** Hosts the dine checkout cart; the intent's "init_model" carries the deeplink's query params. */
class DineCheckoutCartActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        if (savedInstanceState == null) {
            val initModel = intent.extras?.getSerializable(DineCheckoutCartFragment.INIT_MODEL) as? DineCheckoutCartInitModel
                ?: DineCheckoutCartInitModel(emptyMap())
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, DineCheckoutCartFragment.newInstance(initModel), "DineCheckoutCartFragment")
                .commit()
        }
    }
}
