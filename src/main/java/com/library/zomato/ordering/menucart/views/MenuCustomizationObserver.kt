/*
 * Observer for a MenuCustomizationFragment whose construction type picks the branch. Type 0 shows
 * or hides the progress view from a nullable Boolean, and any other type changes only the recycler
 * view's bottom padding from a Boolean, keeping its start, top and end padding.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper

class MenuCustomizationObserver(
        private val fragment: MenuCustomizationFragment,
        private val type: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (type) {
            // Null counts as false, so a null value hides the progress view.
            0 -> fragment.progressView.setVisibility(if ((it as Boolean?) == true) View.VISIBLE else View.GONE)
            else -> {
                val isItemCountMoreThan2 = it as Boolean
                // When true, the bottom padding becomes four menu button heights, and the list
                // scrolls to the view model's stored position with a sushi_spacing_loose offset
                // from the top.
                if (isItemCountMoreThan2) {
                    fragment.recyclerView.setPadding(
                            fragment.recyclerView.paddingStart,
                            fragment.recyclerView.paddingTop,
                            fragment.recyclerView.paddingEnd,
                            ResourceHelper.getDimensionPixelOffset(R.dimen.menu_button_height) * 4
                    )
                    val context = fragment.context
                    if (context != null) {
                        //This is used to scroll the recyclerview so that a part of sushi_spacing_loose is
                        // visible from above
                        val scrollPos = fragment.viewModel?.scrollPosition
                        // No scroll happens when the fragment is detached, when the view model or
                        // its position is null, or when the layout manager is not a
                        // LinearLayoutManager.
                        if (scrollPos != null) {
                            (fragment.recyclerView.layoutManager as? LinearLayoutManager)
                                    ?.scrollToPositionWithOffset(
                                            scrollPos.toInt(),
                                            ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_loose))
                        }
                    }
                } else {
                    fragment.recyclerView.setPadding(
                            fragment.recyclerView.paddingStart,
                            fragment.recyclerView.paddingTop,
                            fragment.recyclerView.paddingEnd,
                            if (fragment.adapter.items.size.run { this <= 2 })
                                ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                            else
                                ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_loose)
                    )
                }
            }
        }
    }
}
