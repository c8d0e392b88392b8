/*
 * Sends each value it observes to one of several BaseCartFragment methods, chosen once by the kind
 * given at construction, so one class can serve many LiveData sources. Every branch casts the
 * value to the type its fragment method expects. A value of the wrong type throws a
 * ClassCastException.
 */
package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartLocationData
import com.library.zomato.ordering.menucart.rv.data.cart.CartPaymentMethodNotApplicableDialogData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

/**
 * Kinds 0 to 5 each have their own branch, and any other kind updates the cart header.
 */
class BaseCartObserver2(val fragment: BaseCartFragment, val kind: Int) :
    Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // For kind 0 the observed value is itself a LiveData. Its current value, read when
            // this runs, is passed on as the row list.
            0 -> fragment.setRvDataList((value as LiveData<*>).value as List<UniversalRvData?>?)
            1 -> {
                // Only true turns the freebie stepper on. False and null are ignored, so this
                // never turns it off.
                val enabled = value as Boolean?
                if (enabled == true) fragment.viewModel?.setFreebieStepperEnabled(
                    true
                )
            }
            2 -> {
                val overlayType = value as Int?
                if (overlayType != null) {
                    // Only a changed overlay type is applied to the view
                    val changedType = overlayType.takeIf { fragment.overlayView.overlayType != it }
                    // The overlay view is updated, and a runnable is posted, only when the type
                    // really changed. The runnable runs after the view's pending work.
                    if (changedType != null) {
                        fragment.overlayView.setOverlayType(changedType)
                        fragment.overlayView.post(com.google.firebase.messaging.f0(fragment, 8))
                    }
                }
                // The fragment is told on every emission, even when the type is unchanged. The
                // second argument is true only for type 0.
                fragment.onOverlayTypeChanged(overlayType!!, overlayType == 0)
            }
            3 -> {
                val data = value as CartPaymentMethodNotApplicableDialogData
                fragment.showPaymentNotApplicableDialog(data)
            }
            4 -> {
                // A null sheet is skipped. Non-null data opens a bottom sheet.
                val data = value as GenericBottomSheetData?
                data?.run { fragment.showBottomSheet(this) }
            }
            5 -> fragment.setLocationData(value as CartLocationData?)
            else -> {
                // This fallback takes every kind outside 0 to 5 and redraws the header from
                // CartHeaderData.
                fragment.updateHeaderView(
                    fragment.cartItemViewHolderSeven, value as CartHeaderData?,
                    fragment.topView
                )
            }
        }
    }
}
