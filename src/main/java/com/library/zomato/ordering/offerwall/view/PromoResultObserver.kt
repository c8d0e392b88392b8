/*
 * Mode 0 shows an alert for an action whose payload is AlertData. Any other mode ends the page by
 * sending the applied promo details back to the calling activity. The alert path picks the dialog
 * by action type. The result path fills a Bundle, sets it as RESULT_OK data and finishes the
 * activity.
 */
package com.library.zomato.ordering.offerwall.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.library.zomato.ordering.newpromos.repo.model.ApplyPromoData
import com.library.zomato.ordering.utils.AlertDialogHelper
import com.library.zomato.ordering.utils.PopupSnackbarHelper
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData

class PromoResultObserver(val fragment: PromoFragmentV2, val mode: Int) :
    Observer<Any?> {
  override fun onChanged(value: Any?) {
    when (mode) {
      0 -> value?.let { data ->
          val actionData = data as ActionItemData

          val actionType = actionData.actionType

          (actionData.actionData as AlertData?)?.let { alertData ->
            when {
              // Action types are compared ignoring case. custom_alert_type_2 opens a popup whose
              // button actions return through PromoActionResolver to the view model. custom_alert
              // goes to PopupSnackbarHelper.showAlert. Any other type, or a null payload, shows
              // nothing.
              actionType.equals(
                  "custom_alert_type_2", ignoreCase = true
              ) ->
                  AlertDialogHelper.showPopup(
                      fragment.activity, alertData, PromoActionResolver(fragment))
              actionType.equals("custom_alert", ignoreCase = true) ->
                  fragment.let {
                    PopupSnackbarHelper.showAlert(
                        it.context,
                        it.activity,
                        alertData,
                        null,
                    )
                  }
            }
          }
        }
      else -> {

        /**
         * Returns the applied promo details to the calling activity as its result and finishes it.
         */
        val applyData = value as ApplyPromoData?
        KeyboardHelper.hideKeyboard(fragment.activity)
        val intent = Intent()
        val bundle = Bundle()

        // Voucher fields are written only when a promo code is present, and a missing voucher id
        // is written as 0.
        if (applyData != null && applyData.promoCode != null) {
          bundle.putSerializable("voucher", applyData.voucher)
          bundle.putString("promocode", applyData.promoCode)
          bundle.putBoolean("promotyped", applyData.isPromoTyped)
          bundle.putInt("promocodeid", applyData.voucherId ?: 0)
        }

        // Payment details are added whether or not a promo code is present, so a result can carry
        // a payment method without a code.
        applyData?.paymentMethod?.let {
          bundle.putSerializable("payment_method", it)
          bundle.putString("payment_change_source", applyData.paymentChangeSource)
          bundle.putString("payment_change_sub_source", applyData.paymentChangeSubSource)
        }

        applyData?.customAction?.let { it1 ->
          bundle.putSerializable("promo_custom_action", it1)
        }

        // promo_offer_type is always written: the voucher's offer type when it has one, otherwise
        // promo.
        applyData
            ?.voucher
            ?.offerType
            ?.let {
              bundle.putString("promo_offer_type", it)
            }
            ?: kotlin.run { bundle.putString("promo_offer_type", "promo") }

        intent.putExtras(bundle)
        fragment.activity?.setResult(Activity.RESULT_OK, intent)
        fragment.activity?.finish()
      }
    }
  }
}
