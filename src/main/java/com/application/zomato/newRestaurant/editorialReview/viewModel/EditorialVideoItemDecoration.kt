/*
 * Adds spacing around the rows of a RecyclerView. For each row it looks up that row's data object
 * in the MvvmAdapter's items. LocationVideoSnippetData rows get a top gap, and the final row also
 * gets a bottom gap. Every row that resolves gets the same side padding. Both padding values are
 * read once into the companion object and shared by all instances.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.editorialReview.model.data.LocationVideoSnippetData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.mvvm.MvvmAdapter

class EditorialVideoItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val adapterPosition = parent.getChildAdapterPosition(view)
        // A position of -1 means the view has no adapter position. Returning here also skips the
        // side padding, so the view keeps the offsets from the super call.
        if (adapterPosition == -1) {
            return
        }

        val adapter = parent.adapter as? MvvmAdapter<*> ?: return

        val data = adapter.items[adapterPosition]
        if (data is LocationVideoSnippetData) {
            // With padding V, consecutive video rows are separated by exactly V, the top gap of
            // the next row. The bottom is zeroed so that gaps do not double.
            outRect.top = verticalPadding
            outRect.bottom = 0

            // The last item also gets bottom padding
            if (adapterPosition == adapter.itemCount - 1) {
                outRect.bottom = verticalPadding
            }
        }

        outRect.left = sidePadding
        outRect.right = sidePadding
    }

    companion object {
        @JvmField
        val verticalPadding = ResourceHelper.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_16)
        @JvmField
        val sidePadding = ResourceHelper.getDimensionPixelOffset(R.dimen.nitro_side_padding)
    }
}
