package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.view.View

/** The retry of the customisation page's error state: loads the page again. */
class GiftCardCustomisationRetryListener(private val fragment: GiftCardCustomisationFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel?.showLoading()
    }
}
