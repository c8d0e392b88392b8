/*
 * Each bar is one full-width text view inside a horizontal layout. setData can be called again at
 * any time, and each call replaces both the shown text and the tap handler.
 */
package com.library.zomato.ordering.order.address.v2.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.application.zomato.genericcart.ActionClickListener
import com.library.zomato.ordering.order.address.v2.models.LocationSearchViewData

/**
 * The search bar of the location screens: it shows its data's text and, when tapped, tells
 * [interaction] (through [ActionClickListener] kind 27).
 */
class LocationSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    var interaction: Interaction? = null,
) : LinearLayout(context, attrs) {

    interface Interaction {
        fun onLocationSearchClicked(data: LocationSearchViewData)
    }

    private val textView = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setData(data: LocationSearchViewData?) {
        textView.text = data?.text?.text
        // Null data removes the listener, so the bar stops reacting to taps rather than keeping
        // the handler built for earlier data.
        setOnClickListener(if (data != null) ActionClickListener(this, 27, data) else null)
    }
}
