/*
 * Routes each value a LiveData emits to one of three page actions on PromoFragmentV2, picked once
 * by the mode given at construction. Mode 0 starts auto payment method selection, mode 1 fills the
 * list adapter or shows a retry overlay, and any other mode opens the coupon details sheet. Each
 * branch casts the untyped value to the type its mode expects, so each observer must be attached
 * to the stream that emits that type.
 */
package com.library.zomato.ordering.offerwall.view

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.menucart.views.PromoDetailsFragment
import com.library.zomato.ordering.newpromos.repo.model.AutoPayment
import com.library.zomato.ordering.newpromos.view.PromoActivity
import com.library.zomato.ordering.offerwall.data.PromoDataInterface
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.utils.ActivityRouter

/** The observer used for page actions */
class PromoActionObserver(val fragment: PromoFragmentV2, val mode: Int) : Observer<Any?> {
  override fun onChanged(value: Any?) {
    when (mode) {
      /** Triggers the auto payment method selection flow. */
      0 ->
          (value as AutoPayment).let { autoPayment ->
            if (!TextUtils.isEmpty(autoPayment.paymentMethods)) {
              // Nothing happens when the payment methods string is null or empty, or when the
              // fragment has no context.
              fragment.context?.also {
                fragment.viewModel.triggerAutoPaymentMethodSelectionFlow(it, autoPayment)
              }
            }
          }

      /** Shows the new items, or a retry overlay when there are none. */
      1 ->
          fragment.let {
            val vmItems = value as List<UniversalRvData>?

            if (vmItems != null) {
              // Only a null list brings up the retry overlay, and its retry action calls
              // fragment.retry(). An empty list is passed to the adapter as it is.
              it.adapter.setData(vmItems)
            } else it.overlay?.setItem(DineUtils.getRetryOverlayData { fragment.retry() })
          }

      /** Opens the coupon details sheet for the voucher. */
      else ->
          fragment.let {
            val item = value as PromoDataInterface?
            if (!ActivityRouter.isActivityInvalid(fragment.activity) && item != null) {
              // The sheet opens only while the fragment's activity is valid and the item carries a
              // voucher. The order promo built from that voucher is flagged as V2 before it is
              // handed to the details fragment.
              item.voucher?.let { voucher ->
                val promoDetailsFragmentV2 =
                    PromoDetailsFragment.newInstance(
                        PromoDetailsFragment.InitModel(
                            PromoActivity.getOrderPromo(voucher).apply { isV2Enabled = true },
                            null,
                            null,
                            ResourceHelper.getString(R.string.coupon_details),
                        ),
                    )

                promoDetailsFragmentV2.show(fragment.childFragmentManager, "PromoDetailsFragment")
              }
            }
          }
    }
  }
}
