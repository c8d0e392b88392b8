/*
 * Updates status feedback on the suborder cart fragment. Type 0 shows or hides the processing
 * payment container from a nullable text, and any other type shows a short toast.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer

class DineSuborderCartStatusObserver(
    val fragment: DineSuborderCartFragment,
    val type: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val processingText = value as String?
                if (processingText == null) {
                    fragment.processingPaymentContainer.visibility = View.GONE
                } else {
                    fragment.processingPaymentContainer.visibility = View.VISIBLE
                    fragment.processingPaymentText.text = processingText
                }
            }
            else -> {
                val message = value as String?
                val activity = (if (fragment.isAdded) fragment else null)?.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
