/*
 * Applies list-level results to GenericCartFragment, with `type` choosing the branch. Type 0
 * pushes section items into the adapter, starts the layout animation once, and refreshes item
 * decoration. Types 1 and 2 route a place-order response's actions or a single action item to the
 * fragment's shared action handler. Any other type shows a payment failure message as a toast
 * while the fragment is still attached.
 */
package com.application.zomato.genericcart

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData

class GenericCartListObserver(@JvmField val type: Int, @JvmField val fragment: GenericCartFragment) :
    Observer<Any?> {
  override fun onChanged(sectionData: Any?) {
    when (type) {
      0 ->
          fragment.apply {
            // The cast is non-null and unchecked, so a null emission throws here, and element
            // types are not verified.
            @Suppress("UNCHECKED_CAST")
            val itemList = sectionData as List<UniversalRvData>

            adapter?.setItems(itemList)

            // The flag lives on the fragment, so the layout animation runs only for the first list
            // this fragment receives.
            if (!scrollLayoutAnimationScheduled) {
              scrollLayoutAnimationScheduled = true
              binding?.recyclerView?.scheduleLayoutAnimation()
            }

            // Decoration setup runs on every emission, and the lambda supplies the fragment's
            // current layoutManager.
            binding?.recyclerView?.let { rv -> ViewUtils2.setupItemDecoration(rv) { layoutManager } }
          }
      1 ->
          fragment.apply {
            val response = sectionData as GenericCartPlaceOrderResponse?
            val successAction = response?.postPaymentClickAction
            val failureAction = response?.failureAction
            // When both actions are present, both run, the success action first.
            successAction?.let { GenericCartFragment.handleActionItemData(fragment, it) }
            failureAction?.let { GenericCartFragment.handleActionItemData(fragment, it) }
          }
      2 ->
          fragment.apply {
            // A null action item is passed through as-is rather than filtered here.
            GenericCartFragment.handleActionItemData(fragment, sectionData as ActionItemData?)
          }
      else ->
          fragment.apply {
            (sectionData as PaymentFailureData).message?.let { message ->
              if (isAdded && activity?.takeUnless { it.isFinishing || it.isDestroyed } != null) {
                // A null message shows nothing, and a live activity is required before `context`
                // is used for the toast.
                Toast.makeText(
                        context,
                        message,
                        Toast.LENGTH_LONG,
                    )
                    .show()
              }
            }
          }
    }
  }
}
