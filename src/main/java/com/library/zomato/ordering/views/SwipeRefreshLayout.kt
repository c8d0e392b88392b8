package com.library.zomato.ordering.views

import android.content.Context
import android.util.AttributeSet

/**
 * The pull-to-refresh container of the ordering lists, inflated from their layouts; like the UI
 * kit's one, it leaves sideways drags to carousels inside the list.
 */
class SwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : com.zomato.ui.lib.utils.SwipeRefreshLayout(context, attrs)
