package com.daldelia.quickdelivery.ui.screens.searchListing.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder

/**
 * Spaces the search results: each result gets the spacing its own data carries (none when it
 * carries none).
 */
class SearchListingItemDecoration(private val fragment: SearchListingFragment) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val item = fragment.baseRvView.getUniversalAdapter().getItem(position)
        val spacing = (item as? SpacingConfigurationHolder)?.spacingConfiguration ?: return
        outRect.set(spacing.leftSpacing, spacing.topSpacing, spacing.rightSpacing, spacing.bottomSpacing)
    }
}
