package com.zomato.ui.lib.utils

import android.view.View
import android.view.ViewGroup

/** Margin setters used by data bindings. */
object MarginBindingUtils {

    /** Sets the bottom margin of [view] to [bottomMargin] px, when it has margin layout params. */
    @JvmStatic
    fun setMarginBottom(view: View?, bottomMargin: Int) {
        val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (params.bottomMargin == bottomMargin) return
        params.bottomMargin = bottomMargin
        view.layoutParams = params
    }
}
