package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.lifecycle.Observer
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.searchv14.view.AutoSuggestionTabsFragment
import com.zomato.commons.network.Resource

/**
 * Observer of the search pages' request states; [kind] picks the page. 17 is the search tabs
 * page: while its blank-state request loads, the page's overlay shows a loader; once it answers
 * (or fails) the overlay goes.
 */
class MenuCartChangeObserver(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            17 -> {
                val fragment = target as AutoSuggestionTabsFragment
                val resource = value as Resource<*>?
                val overlay = fragment.overlay ?: return
                if (resource?.status == Resource.Status.LOADING) {
                    overlay.visibility = View.VISIBLE
                    overlay.setItem(DineUtils.getLoadingOverlayData())
                } else {
                    overlay.visibility = View.GONE
                }
            }
        }
    }
}
