/*
 * Observer for a MenuSearchFragment whose construction type picks the branch. Type 0 takes a
 * changed value and refreshes only the adapter rows that the view model's priceHelper marks as
 * affected. Any other type takes a single row of data and pushes it into either the filter search
 * header or the horizontal pill view. In type 0, a null value or a missing adapter does nothing.
 */
package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuFilterSearchData
import com.library.zomato.ordering.menucart.viewmodels.MenuTabViewModel
import com.library.zomato.ordering.searchv14.data.HorizontalPillRvData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRendererPayload

class MenuSearchObserver(
        private val fragment: MenuSearchFragment,
        private val type: Int
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (type) {
            0 -> {
                if (it != null) {
                    val adapter = fragment.adapter
                    val viewModel = fragment.menuCartContract?.getMenuTabViewModel() as? MenuTabViewModel
                    if (adapter != null) {
                        // For a non-horizontal row, a reload wins over an update: a reload rebinds
                        // the whole row with no payload, while an update passes the changed value
                        // as payload so the row can rebind partly. A null view model makes every
                        // check false, so nothing refreshes.
                        adapter.items?.forEachIndexed { index, data ->
                            if (data is HorizontalRvData) {
                                // Nested items are updated through a payload on the parent row
                                data.horizontalListItems?.forEachIndexed { childIndex, childData ->
                                    if (viewModel?.priceHelper?.shouldUpdateItem(childData, it) == true) {
                                        // One notification is sent per matching child, so a row
                                        // with three affected children is notified three times,
                                        // each carrying that child's index.
                                        adapter.notifyItemChanged(index,
                                                ViewRendererPayload.HorizontalPayload.ChildItemChanged(childIndex, it))
                                    }
                                }
                            } else if (viewModel?.priceHelper?.shouldReloadItem(data, it) == true) {
                                adapter.notifyItemChanged(index)
                            } else if (viewModel?.priceHelper?.shouldUpdateItem(data, it) == true) {
                                adapter.notifyItemChanged(index, it)
                            }
                        }
                    }
                }
            }
            else -> {
                val data = it as UniversalRvData?
                if (data is MenuFilterSearchData) {
                    val oldData = fragment.filterSearchData
                    // Data the fragment already holds wins. pureVeg and searchIconVisibility come
                    // from the new data only when there is no old data, filters and colour config
                    // come only from the old data, and the item colour is always white.
                    val updatedData = MenuFilterSearchData(
                            pureVeg = (oldData ?: data).pureVeg,
                            availableFilters = oldData?.availableFilters,
                            colorConfig = oldData?.colorConfig,
                            searchIconVisibility = if (oldData != null) oldData.searchIconVisibility else data.searchIconVisibility,
                            itemColor = R.color.sushi_white)
                    fragment.cartItemListener?.bind(updatedData)
                } else if (data is HorizontalPillRvData) {
                    val pureVegConfig = fragment.menuCartContract?.getMenuTabViewModel()?.sessionRepository?.menuInfo?.restaurant?.pureVegConfig

                    if (!ListUtils.isEmpty(data.horizontalListItems)) {
                        // The list is passed only if it is an ArrayList; any other list type is
                        // passed as null.
                        fragment.menuCartContract?.getMenuCartHelper()?.applyPureVegConfig(
                                data.horizontalListItems as? ArrayList<UniversalRvData>, pureVegConfig)
                    }
                    data.backgroundColor = ResourceHelper.getColor(R.color.sushi_white)
                    fragment.horizontalPillView?.setData(data)
                }
            }
        }
    }
}
