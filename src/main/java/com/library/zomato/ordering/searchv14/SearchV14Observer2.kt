/*
 * Observer that sets the recycler view's bottom padding for type 0 and sets up or clears the gold
 * toggle for type 1. Other types pass a Resource of list data to handleDataResource.
 */
package com.library.zomato.ordering.searchv14

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.library.zomato.ordering.searchv14.goldtoggle.ToggleData

class SearchV14Observer2(
    private val type: Int,
    private val fragment: SearchV14Fragment
) : Observer<Any> {
    override fun onChanged(data: Any) {
        when (type) {
            0 -> {
                // Only an explicit false selects sushi_spacing_extra; true and null both select
                // menu_grid_layout_height.
                val markStoreAsFavouriteData = data as Boolean?
                ViewUtils.setPaddingDefaults(
                    fragment.recyclerView,
                    bottom = if (markStoreAsFavouriteData == false) R.dimen.sushi_spacing_extra
                    else R.dimen.menu_grid_layout_height
                )
            }
            1 -> {
                (data as ToggleData?).also {
                    // Toggle data without a clickAction is treated like no data, so
                    // setupGoldToggle receives null.
                    if (it?.clickAction != null) fragment.setupGoldToggle(it)
                    else fragment.setupGoldToggle(null)
                }
            }
            else -> fragment.handleDataResource(
                data as Resource<List<UniversalRvData>>
            )
        }
    }
}
