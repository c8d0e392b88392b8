package com.library.zomato.ordering.menucart.views

import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity

/**
 * Short messages of the cart page (e.g. "item removed", or the note shown when the delivery mode
 * changes), shown as a toast over [activity].
 */
object CartMessageUtils {

    /**
     * Shows [message] with the icon [resId] (a drawable resource, 0 for none) at the start of the
     * text. Nothing is shown for a blank message or while the activity is missing, finishing or
     * destroyed. [deliveryMode] and [clientId] name the context of the message; a cart message
     * ([isCartMessage]) stays briefly, a delivery-mode message stays longer.
     */
    @JvmStatic
    fun showMessage(
        activity: FragmentActivity?,
        resId: Int,
        deliveryMode: String?,
        message: String?,
        clientId: String?,
        isCartMessage: Boolean
    ) {
        if (activity == null || activity.isFinishing || activity.isDestroyed || message.isNullOrBlank()) {
            return
        }
        val duration = if (isCartMessage) Toast.LENGTH_SHORT else Toast.LENGTH_LONG
        val textView = TextView(activity)
        textView.text = message
        textView.gravity = Gravity.CENTER_VERTICAL
        if (resId != 0) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)
            textView.compoundDrawablePadding = (8 * activity.resources.displayMetrics.density).toInt()
        }
        val toast = Toast(activity.applicationContext)
        toast.duration = duration
        @Suppress("DEPRECATION")
        toast.view = textView
        toast.show()
    }
}
