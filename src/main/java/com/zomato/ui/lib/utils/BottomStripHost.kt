package com.zomato.ui.lib.utils

import android.widget.LinearLayout

/** A host screen that shows a child page's bottom strip (cart bar, promotions) in its own footer. */
interface BottomStripHost {
    /** Takes [strip] into the host's footer. */
    fun attachBottomStrip(strip: LinearLayout)
}
