/*
 * Sets per-row spacing for the editorial review list on top of what RangeColorItemDecoration
 * computes. The data type at the row's adapter position picks the rule. Review and footer rows run
 * full width, subtitle headers keep the parent's offsets, buttons get their own margins, and
 * videos get extra top space. A grid snippet's top gap depends on what sits above it, and any
 * other row gets bottomOffset on top.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.newRestaurant.editorialReview.model.EditorialButtonData
import com.application.zomato.newRestaurant.editorialReview.model.EditorialReviewItem
import com.application.zomato.newRestaurant.editorialReview.model.EditorialSectionHeaderSubtitleData
import com.application.zomato.newRestaurant.editorialReview.model.data.EditorialReviewVideo
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.android.footer.data.FooterData
import com.zomato.ui.android.nitro.snippets.GridSnippetData
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewMvvmAdapter
import com.zomato.ui.atomiclib.utils.rv.mvvm.UniversalRvData

/**
 * Both margins are pixels. The top margin replaces the parent's top, while the bottom margin is
 * added to the parent's bottom.
 */
class EditorialReviewItemDecoration(startColor: Int, endColor: Int, @param:Px private val buttonTopMargin: Int, @field:Px private val buttonBottomMargin: Int) : RangeColorItemDecoration(startColor, endColor) {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // A view being removed reports NO_POSITION and keeps the parent's offsets.
        val viewPosition = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        if (adapter is RecyclerViewMvvmAdapter && viewPosition != RecyclerView.NO_POSITION) {
            val data = adapter.items[viewPosition] as UniversalRvData

            // Left and right are zeroed so these rows span the width; only a top gap of
            // bottomOffset remains.
            val isEdgeToEdgeItem = data is EditorialReviewItem || data is FooterData
            when {
                isEdgeToEdgeItem -> {
                    outRect.apply {
                        top = bottomOffset
                        left = 0
                        right = 0
                        bottom = 0
                    }
                }
                data is EditorialSectionHeaderSubtitleData -> return
                data is EditorialButtonData -> {
                    outRect.apply {
                        top = buttonTopMargin
                        bottom += buttonBottomMargin
                    }
                }
                data is EditorialReviewVideo -> {
                    outRect.apply {
                        // Two and a half normal gaps; with a bottomOffset of 16 px this gives 40
                        // px.
                        top = (bottomOffset * 2.5f).toInt()
                    }
                }
                data is GridSnippetData -> {
                    when (val layoutParams = view.layoutParams) {
                        is GridLayoutManager.LayoutParams -> {
                            val currentSpanIndex = layoutParams.spanIndex
                            // Item at the same span in the previous row
                            val previousItemPos = viewPosition - (currentSpanIndex + 1)
                            // A negative index means the grid starts the list, so nothing is
                            // above.
                            val previousItem = if (previousItemPos >= 0) adapter.items[previousItemPos] else null
                            when {
                                // A grid item above means this row is inside the grid and gets the
                                // smaller innerOffset.
                                previousItem is GridSnippetData -> {
                                    outRect.top = innerOffset
                                }
                                // A video directly before this item also gets innerOffset.
                                ListUtils.safeGet(viewPosition - 1, adapter.items) is EditorialReviewVideo -> {
                                    outRect.top = innerOffset
                                }
                                else -> {
                                    outRect.top = bottomOffset
                                }
                            }
                        }
                        else -> outRect.top = bottomOffset
                    }
                }
                else -> {
                    outRect.top = bottomOffset
                }
            }
        }
    }
}
