/*
 * Grid layout manager for the home list: 12 spans per row, the sticky-header listener as provider,
 * no predictive item animations.
 */
package com.library.zomato.ordering.home

import android.content.Context
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class HomeListRecyclerLayoutManager(context: Context, headerListener: HomeStickyHeaderListener)
    : SpanLayoutConfigGridLayoutManager(context, 12, provider = headerListener) {

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
