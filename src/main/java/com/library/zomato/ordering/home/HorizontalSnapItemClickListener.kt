/*
 * Handles taps on items of a horizontal snapping list by looking up the tapped item's data by its
 * list position and passing it to the app-wide handler.
 */
package com.library.zomato.ordering.home

import com.application.zomato.utils.AppUtils
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.data.BaseHorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseHorizontalListSnapVR

class HorizontalSnapItemClickListener : BaseHorizontalListSnapVR.ItemClickListener {
    override fun onItemClicked(skb_position: Int, rv_position: Int, snapRvData: BaseHorizontalSnapRvData?) {
        // A null snapRvData or item list leaves data null, and that null is still handed on.
        val data: UniversalRvData? = snapRvData?.horizontalListItems?.let { ListUtils.getOrNull(rv_position, it) }
        AppUtils.handleHorizontalListItem(data)
    }
}
