/*
 * Routes each LiveData emission to one BaseCartFragment action, chosen by the method code fixed at
 * construction, so one Observer class serves several cart streams. The code decides how the value
 * is cast: 0 expects a LiveData holding the row list, 1 a Pair of a Boolean flag and a String
 * message, 2 a Boolean, 4 an ActionItemData, 5 a CartLocationData, and any other code a
 * CartHeaderData, while 3 ignores the value. A value of the wrong type for its code throws
 * ClassCastException.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogTrackingData
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartLocationData
import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class BaseCartFragmentObserver(val fragment: BaseCartFragment, val method: Int) : Observer<Any?>
{
    override fun onChanged(any: Any?)
    {
        when(method)
        {
            // Code 0 is handed the LiveData itself, not its payload, so the list is read from its
            // current value at the time of the callback.
            0 -> fragment.setRvDataList((any as LiveData<*>).value as List<UniversalRvData>?)
            1 -> (any as Pair<*,*>).let{
                val flag = it.first as Boolean
                fragment.setMessageWithFlag(it.second as String, flag)
            }
            // Null and false both do nothing; only true rebinds the adapter.
            2 -> if ((any as Boolean?) == true) {
                fragment.setAdapterTwo(fragment.adapter)
            }
            3 -> fragment.cartCallback?.onCartUpdated()
            4 -> fragment.viewModel?.processActionData(any as ActionItemData?, null)
            5 -> (any as CartLocationData?).let {
                if (it != null) {
                    with(fragment) {
                        // The outline clips and the bottom padding are applied only while the cart
                        // view is not yet visible, so repeated non-null locations skip this block
                        // and only rebind the data.
                        if (cartView?.visibility != View.VISIBLE) {
                            ViewUtils2.applyBottomOutlineClip(
                                rootView,
                                ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base).toFloat()
                            )
                            ViewUtils2.applyBottomOutlineClip(
                                cartButton.findViewById(R.id.tv_top_message),
                                ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base).toFloat()
                            )
                            ViewUtils2.applyBottomOutlineClip(
                                constraintLayout?.findViewById(R.id.cart_button_container),
                                ResourceHelper.getDimensionPixelSize(R.dimen.dimen_11).toFloat()
                            )
                            ViewUtils2.applyBottomOutlineClip(
                                cartButton.findViewById(R.id.bottom_sticky_snippet_separator),
                                ResourceHelper.getDimensionPixelSize(R.dimen.dimen_11).toFloat()
                            )
                            // Only the bottom padding changes; start, top and end keep their
                            // current values.
                            recyclerView.setPadding(
                                recyclerView.paddingStart, recyclerView.paddingTop,
                                recyclerView.paddingEnd, ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_300)
                            )
                        }
                        cartViewHolderOne?.bindData(it)
                        cartView?.visibility = View.VISIBLE
                        // The impression is tracked with "1" when the cart repo reports restaurant
                        // delivery as available and "0" otherwise; nothing is tracked when
                        // viewModel is null.
                        fragment.viewModel?.let {m->
                            kotlin.jvm.internal.t.g_3.l(CartDialogTrackingData("CartLocationBottomStickyImpression",
                                if (CartFragmentViewModel.isRestaurantDeliveryAvailable(m.cartRepo)) "1" else "0", null))
                        }
                    }
                } else {
                    // A null location only hides the view; the clips and padding set earlier are
                    // left in place.
                    fragment.cartView?.visibility = View.GONE
                }
            }
            else -> (any as CartHeaderData?).let { fragment.updateHeaderView(fragment.cartItemViewHolderFive, it, fragment.secondaryView) }
        }
    }
}
