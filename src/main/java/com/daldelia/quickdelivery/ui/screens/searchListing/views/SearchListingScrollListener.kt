package com.daldelia.quickdelivery.ui.screens.searchListing.views

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Closes the keyboard once the user starts dragging the results, so they are not covered by it.
 */
class SearchListingScrollListener(private val fragment: SearchListingFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_DRAGGING) return
        val imm = recyclerView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(recyclerView.windowToken, 0)
        fragment.activity?.currentFocus?.clearFocus()
    }
}
