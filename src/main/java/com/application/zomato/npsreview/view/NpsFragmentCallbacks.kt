package com.application.zomato.npsreview.view

import androidx.fragment.app.Fragment
import com.application.zomato.npsreview.viewmodel.NpsPageItem
import com.application.zomato.npsreview.viewmodel.NpsReviewView

/**
 * Connects a survey page fragment to the screen hosting it (an [NpsReviewView]).
 */
class NpsFragmentCallbacks(private val fragment: Fragment) {

    /** The footer shows only when the page came with a footer button. */
    fun isFooterVisible(): Boolean = fragment.arguments?.getSerializable("footer_button") != null

    /** Passes the page's answer state on to the host, which keeps it for the submit. */
    fun onPageItemsUpdated(pageItems: List<NpsPageItem>, isFooterEnabled: Boolean) {
        (fragment.activity as? NpsReviewView)?.setPageItems(pageItems, isFooterEnabled)
    }
}
