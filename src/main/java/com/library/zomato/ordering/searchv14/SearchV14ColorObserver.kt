/*
 * Observer whose type selects how an observed value is handled. Type 0 merges a payload into
 * matching items of the search adapter, and type 1 sets the page background colour. Any other type
 * passes a Resource of list data to the fragment's handleDataResource.
 */
package com.library.zomato.ordering.searchv14

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.utils.OrderingUtils2
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class SearchV14ColorObserver(
    private val type: Int,
    private val fragment: SearchV14Fragment
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (type) {
            // data is cast to non-null Any, so type 0 requires a non-null payload.
            0 -> OrderingUtils2.insertPayloadIntoMatchingItems(
                fragment.searchAdapter,
                data as Any,
                ItemUpdateListener(fragment.searchViewModel)
            )
            1 -> {
                val colorData = data as ColorData?
                val colorInt = fragment.context?.let { ViewUtils.getColorFromData(it, colorData) }
                // Falls back to sushi_white when the fragment has no context or the colour data
                // resolves to nothing. The result is stored on the fragment, then applied to the
                // root, app bar, toolbar and search bar so all four match.
                fragment.backgroundColor = if (colorInt != null) {
                    colorInt
                } else {
                    ResourceHelper.getColor(R.color.sushi_white)
                }
                fragment.rootLayout?.setBackgroundColor(fragment.backgroundColor)
                fragment.appBarLayout?.setBackgroundColor(fragment.backgroundColor)
                fragment.toolbar?.setBackgroundColor(fragment.backgroundColor)
                fragment.searchBar?.setBackgroundColor(fragment.backgroundColor)
            }
            else -> fragment.handleDataResource(
                data as Resource<List<UniversalRvData>>
            )
        }
    }
}
