/*
 * Click handler for the body of an aerobar. It acts only when the bar is marked fully tappable and
 * a listener is present. It then passes the bar data to that listener and records the click as
 * "Body" and a tap through AeroBarAnalytics. Every type value takes this same path.
 */
package com.zomato.ui.android.aerobar

import android.view.View

class AeroBarBodyClickListener(  private val type: Int,
                              private val listener: AeroBarClickListener ?,
                              private val data: AeroBarData,): View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val barData = data
                val clickListener = listener
                // A null listener or a bar that is not fully tappable makes the click do nothing,
                // with no analytics sent.
                if (barData.isCompleteAeroBarTappable && clickListener != null) {
                    clickListener.onAeroBarClick(barData)
                    AeroBarAnalytics.trackClick(barData, "Body")
                    AeroBarAnalytics.recordTap(barData)
                }
            }
            else -> {
                val barData = data
                val clickListener = listener
                with(AeroBarView) {
                    if (barData.isCompleteAeroBarTappable && clickListener != null) {
                        clickListener.onAeroBarClick(barData)
                        AeroBarAnalytics.trackClick(barData, "Body")
                        AeroBarAnalytics.recordTap(barData)
                    }

                }
            }
        }
    }
}
