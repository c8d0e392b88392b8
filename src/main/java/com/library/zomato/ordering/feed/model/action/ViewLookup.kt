package com.library.zomato.ordering.feed.model.action

import android.view.View
import android.view.ViewGroup

/** Finds a view of a bound layout: the first child subtree of the root holding the id (the root itself is not matched). */
object ViewLookup {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findChildViewById(id: Int, view: View?): T? {
        if (view !is ViewGroup) {
            return null
        }
        for (index in 0 until view.childCount) {
            val child = view.getChildAt(index).findViewById<View?>(id)
            if (child != null) {
                return child as T
            }
        }
        return null
    }
}
