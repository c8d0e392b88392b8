/*
 * Handles cart-level events for GenericCartFragment, and `type` chooses how each emission is read.
 * Type 0 turns a CommonsEvent into either a full cart refetch built from the sub carts' selected
 * ticket items or an in-place cart update. Type 1 posts a delayed runnable on the fragment's
 * shared handler. Type 2 applies page UI config as list padding and root background colour, and
 * any other type runs a payment result's success action. The event branches return early unless
 * the fragment is attached and its activity is neither finishing nor destroyed.
 */
package com.application.zomato.genericcart

import android.os.Handler
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.utils.RefreshGenericCartAction
import com.library.zomato.ordering.utils.RefreshGenericCartData
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperResult

class GenericCartEventObserver(@JvmField val type: Int, @JvmField val fragment: GenericCartFragment) :
    Observer<Any?> {
  override fun onChanged(cartEvent: Any?) {
    when (type) {
      0 ->
          fragment.apply {
            val event = cartEvent as CommonsEvent?
            val fragment = this.takeIf { isAdded } ?: return@apply
            val activity = fragment.activity ?: return@apply
            activity.takeUnless { it.isFinishing || it.isDestroyed } ?: return@apply
            // `event!!` throws on a null CommonsEvent, but only once the lifecycle checks above
            // have passed.
            val data = (event!!.data as? RefreshGenericCartAction)
            if (data != null) {
              val vm = getViewModel()
              // Collect the selected ticket items of every sub cart for the refresh request
              val list = ArrayList<RefreshGenericCartData.SelectedTicketItemsData>()
              // A null subCartMap still sends an empty "order" list and still triggers the fetch.
              data.subCartMap?.entries?.forEach { entry ->
                val requestBodyData = entry.value.requestBodyData
                if (requestBodyData is RefreshGenericCartData.SelectedTicketItemsData) {
                  list.add(requestBodyData)
                }
              }
              // `put` replaces any earlier "order" entry, so the request carries only this event's
              // selections.
              vm.extraRequestParams.put("order", list)
              vm.fetchNewCart(true)
            }
            // This is checked independently of the refresh action above, so the event data is
            // tested against both types.
            val updateData = (event.data as? RefreshGenericCartData)
            if (updateData != null) {
              val vm = getViewModel()
              vm.updateCartFromCart(updateData, null, 0, true, "")
            }
          }
      1 ->
          fragment.apply {
            // The handler is created on first use and kept on the fragment. Handler() binds to the
            // calling thread's looper, which for LiveData observer callbacks is the main thread.
            if (handler == null) {
              handler = Handler()
            }
            // Each emission posts another runnable 1000 ms later, and earlier posts are not
            // removed.
            handler?.postDelayed(androidx.activity.b(this, 8), 1000L)
          }
      2 ->
          fragment.apply {
            val config = cartEvent as GenericCartPageResponse.PageUIConfig?
            val messageView = binding?.cartButton?.findViewById<ZTextView>(R.id.tv_cart_message)
            // Without the offset the message view handles the padding itself once laid out
            config?.shouldAddOffset?.takeIf { !it }?.let {
              // Reached only when shouldAddOffset is exactly false; a null config, a null flag or
              // true falls through to the padding below. If messageView is null, the safe call
              // yields null and the padding block also runs.
              messageView?.post(androidx.camera.camera2.internal.DispatchRunnable(this, 10, messageView))
            } ?: run {
              binding?.recyclerView?.setPadding(
                  horizontalPadding,
                  topPadding,
                  horizontalPadding,
                  verticalAdjustment + horizontalMargin,
              )
            }
            // Falls back to sushi_grey_100 when there is no context or when no colour is resolved
            // from config.bgColor, which includes a null config.
            val bgColor =
                context?.let { ViewUtils2.getColorFromData(it, config?.bgColor) }
                    ?: ResourceHelper.getColor(R.color.sushi_grey_100)
            binding?.rootContainer?.setBackgroundColor(bgColor)
          }
      else ->
          fragment.apply {
            (cartEvent as PaymentHelperResult?)?.successAction?.let {
              GenericCartFragment.handleActionItemData(this, it)
            }
          }
    }
  }
}
