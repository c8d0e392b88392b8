package com.library.zomato.ordering.utils

import android.view.View

/** Sizes views of ordering screens. */
object ViewHeightUtils {

    /**
     * Gives [view] a fixed [height] in pixels (for example a full-page overlay made as tall as the
     * screen). A view without layout params yet, or a null view, is left alone.
     */
    @JvmStatic
    fun setHeight(height: Int, view: View?) {
        val params = view?.layoutParams ?: return
        params.height = height
        view.layoutParams = params
    }
}
