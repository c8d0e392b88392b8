/*
 * Routes observed values to the suborder cart fragment, with kind choosing the reading: 0 fills
 * the payment failure overlay, any other kind shows an alert popup.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentFailureUIData
import com.zomato.ui.lib.data.action.AlertActionData

class SuborderCartObserver(val fragment: DineSuborderCartFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
when (kind) {
    0 -> {
        data as DineCartPaymentFailureUIData?; fragment.run {
        // A null failure leaves the overlay unchanged; the return exits only the run block.
        data ?: return@run
        pgFailure.visibility = View.VISIBLE
        // Swallow touches so the views behind the failure overlay stay inactive
        pgFailure.setOnTouchListener { _, _ -> true }
        tvFailTitle.text = data.title
        tvFailSubtitle.text = data.message
        btnRetry.text = data.buttonText
        btnRetry.setOnClickListener {
        // The optional action runs first, then a retry is requested from the view model even when
        // no action is set.
        data.onActionButtonClick?.let(fragment::perform)
        fragment.viewModel?.onRetryClick()
    }
        btnChange.text = data.tryAgainText
        btnChange.setOnClickListener { data.onSkipButtonClicked?.let(fragment::perform ) }
    }
    }
    else -> {
        data as AlertActionData?; fragment.run {
        // The popup is skipped when the fragment is detached or its activity is finishing or
        // destroyed.
        fragment.takeIf(Fragment::isAdded)?.let {
        it.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            DineUtils.dineShowAlertPopup(it, data as AlertActionData, DineSuborderCartAlertAction(fragment))
        }
    }
    }
    }
}
}
}
