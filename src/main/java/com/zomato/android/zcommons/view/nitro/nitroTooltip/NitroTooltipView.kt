package com.zomato.android.zcommons.view.nitro.nitroTooltip

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A view that owns the tooltip it shows, so that the tooltip can be dismissed through it. */
class NitroTooltipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The tooltip shown from this view; null before one is shown. */
    var tooltip: NitroTooltip? = null
}
