package com.zomato.ui.atomiclib.utils.rv

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Helpers for views shown as rows of a list. */
object RecyclerViewUtils {

    /**
     * Makes [view] fit to be a row of a list: it takes the list's full width and its own height.
     * A view that already has list layout params keeps them.
     */
    @JvmStatic
    fun attachToRecycler(view: View) {
        if (view.layoutParams is RecyclerView.LayoutParams) return
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
