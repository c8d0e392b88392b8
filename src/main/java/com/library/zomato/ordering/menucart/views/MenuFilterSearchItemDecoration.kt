/*
 * Item decoration that gives a MenuFilterSearchData row a sushi_spacing_extra bottom gap only when
 * it is at adapter position 0, and no bottom gap anywhere else. Rows of other types, and lists
 * whose adapter is not a UniversalAdapter, keep the zero offsets set by the superclass call.
 */
package com.library.zomato.ordering.menucart.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuFilterSearchData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class MenuFilterSearchItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        parent.adapter.let {
            if (it is UniversalAdapter) {
                val item = it.getItem(position)
                if (item is MenuFilterSearchData
                ) {
                    if (position == 0) {
                        outRect.bottom = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                        return
                    } else {
                        outRect.bottom = 0
                    }
                }
            }
        }
    }
}
