package com.library.zomato.ordering.menucart.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.RemoveBottomPaddingProvider
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Spacing of the cart's bill rows: a bill row that can drop its bottom padding
 * (RemoveBottomPaddingProvider) gets the mini spacing below it unless it asks to drop it, which
 * the last row of a bill block does. Other rows get no offset from here. [itemAt] gives the list
 * item at an adapter position, or null.
 */
class CartItemDecoration(private val itemAt: (Int) -> UniversalRvData?) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val item = itemAt(position) as? RemoveBottomPaddingProvider ?: return
        if (!item.removeBottomPadding) {
            outRect.bottom = view.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
        }
    }
}
