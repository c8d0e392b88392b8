package com.zomato.ui.android.aerobar

import android.view.View

/**
 * A tap on an aerobar ([type] 0 for the whole bar, 1 for its content): when the bar is tappable
 * as a whole and has a listener, the listener hears it and the tap is tracked and recorded.
 */
class AeroBarItemClickListener(
    private val type: Int,
    private val listener: AeroBarClickListener?,
    private val data: AeroBarData
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val clickListener = listener ?: return
        if (!data.isCompleteAeroBarTappable) return
        clickListener.onAeroBarClick(data)
        AeroBarAnalytics.trackClick(data, if (type == 0) "Bar" else "Body")
        AeroBarAnalytics.recordTap(data)
    }
}
