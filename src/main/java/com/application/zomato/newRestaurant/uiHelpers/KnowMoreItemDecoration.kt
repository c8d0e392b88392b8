/*
 * Sets spacing around each row of a RecyclerView backed by a UniversalAdapter. getItemOffsets
 * reads the item at the view's position and its previous and next neighbours, then one when picks
 * the first branch whose type matches the item. Most branches fill outRect from dimension
 * resources, and several pick values from a neighbour so a gap is not counted twice: for example,
 * a Type4 card above a separator drops its bottom gap and the separator adds a top gap instead.
 * One branch also changes padding inside a restaurant card, keeping the first padding in a view
 * tag so repeated layout passes do not add up. Items of unlisted types keep zero offsets.
 */
package com.application.zomato.newRestaurant.uiHelpers

import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.MenuPromoV2Data
import com.library.zomato.ordering.utils.OrderingListUtils
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.V2ImageTextSnippetDataType46
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.inforail.type4.InfoRailType4Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.organisms.snippets.rescards.v2type6.V2RestaurantCardDataType7
import com.zomato.ui.lib.organisms.snippets.rescards.v2type9.V2RestaurantCardDataType9
import com.zomato.ui.lib.organisms.snippets.rescards.vtype2.V2RestaurantCardDataType2
import com.zomato.ui.lib.organisms.snippets.rescards.vtype2.V2RestaurantCardSnippetType2
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType4
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData

class KnowMoreItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call sets outRect to all zeros, so any side a branch below leaves alone ends up
        // as zero.
        super.getItemOffsets(outRect, view, parent, state)

        // Neighbours are read once up front so branches can size a gap from the row above or
        // below. With no UniversalAdapter the item is null, no branch matches and every side stays
        // zero.
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as? UniversalAdapter
        val previousItem = ListUtils.getSafely(position - 1, adapter?.items)
        val nextItem = ListUtils.getSafely(position + 1, adapter?.items)
        val item = adapter?.getItem(position)
        // The first matching type wins, so branch order decides which rule applies to an item that
        // fits more than one check.
        when {
            item is V2RestaurantCardDataType2 -> {
                val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                outRect.top = spacing
                outRect.bottom = spacing
                // Shift each rating subtitle inside the card's rating snippet to the right
                (view as? V2RestaurantCardSnippetType2)?.let { itemView ->
                    itemView.findViewById<RatingSnippetItem>(R.id.ratingSnippet1)?.takeIf { it.childCount > 0 }?.let {
                        val parentInfoRailLL = it.getChildAt(0)?.let { childAt ->
                            (childAt as? LinearLayout)
                        }
                        parentInfoRailLL?.let {
                            for (i in 0 until parentInfoRailLL.childCount) {
                                val eachLL = parentInfoRailLL.getChildAt(i)
                                val con = eachLL.findViewById<ConstraintLayout>(R.id.subtitleContainer)
                                con?.let { cons ->
                                    val basePaddingLeft = (cons.getTag(R.id.subtitleContainer) as? Int) ?: cons.paddingLeft.also { base -> cons.setTag(R.id.subtitleContainer, base) }
                                    cons.setPadding(basePaddingLeft + ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_between_small), cons.paddingTop, cons.paddingRight, cons.paddingBottom)
                                }
                            }
                        }
                    }
                }
            }

            item is V2RestaurantCardDataType4 -> {
                // The small top gap is added only when the card carries a progressive image;
                // otherwise the top is zero.
                outRect.top =  if (item?.progressiveImageData != null) ResourceHelper.getDimensionPixelSize(R.dimen.dimen_4) else ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_0)
                // Before a separator the bottom gap is dropped because the separator branch gives
                // itself a base top gap after a Type4 card, so the space is counted once.
                outRect.bottom = if(nextItem !is SnippetConfigSeparatorType) { ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base) } else { 0 }
            }

            item is V2ImageTextSnippetDataType10 -> {
                val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                outRect.top = spacing
                outRect.bottom = spacing
                // Unlike the other macro-spaced items, this one is also inset on the right.
                outRect.right = spacing
            }

            item is V2ImageTextSnippetType63Data -> {
                // An item that brings its own verticalMargin gets no bottom gap here, so the two
                // margins are not stacked.
                outRect.bottom = if(item.verticalMargin == null) ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base) else 0
            }
            item is SnippetHeaderType4DataV2 -> {
                // A header right after a Type7 card gets the larger size_32 top gap; after
                // anything else it gets size_24.
                val spacingTop = ResourceHelper.getDimensionPixelOffset(if(previousItem is V2RestaurantCardDataType7) R.dimen.size_32 else R.dimen.size_24)
                val spacingBottom = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                val spacingHorizontal = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                outRect.top = spacingTop
                outRect.left = spacingHorizontal
                outRect.right = spacingHorizontal
                outRect.bottom = spacingBottom
            }
            item is SnippetConfigSeparatorType -> {
                // The separator's top gap depends on what sits above it; after any other type the
                // top stays zero.
                when (previousItem) {
                    is V2RestaurantCardDataType2, is V2RestaurantCardDataType4 -> {
                        outRect.top = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                    }
                    is HorizontalListData -> {
                        // Only a horizontal list whose first entry is an InfoRailType4 gets the
                        // macro gap; other horizontal lists leave the top at zero.
                        if (OrderingListUtils.getAtIndex(0, previousItem.horizontalListItems) is InfoRailType4Data) {
                            outRect.top = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                        }
                    }
                }

                // Applies only when the separator is the last row and follows a ZV2 Type30 item.
                // With a null adapter the right side is null, so the test fails.
                if(previousItem is ZV2ImageTextSnippetDataType30 && position == adapter?.itemCount?.minus(1)) {
                    outRect.bottom = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                }
                
                // Every separator gets the same base inset on both sides, whatever comes before
                // it.
                val horizontalSpacing = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                outRect.left = horizontalSpacing
                outRect.right = horizontalSpacing
            }
            item is V2ImageTextSnippetDataType40 -> {
                outRect.top = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                outRect.bottom = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            }
            item is V2RestaurantCardDataType7 -> {
                // Type7 and Type9 cards get an extra bottom gap only when a horizontal row
                // follows; otherwise the bottom is zero.
                outRect.bottom = if (ListUtils.getSafely(position + 1, adapter?.items) is HorizontalRvData) ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_extra) else 0
            }
            item is V2RestaurantCardDataType9 -> {
                outRect.bottom = if (ListUtils.getSafely(position + 1, adapter?.items) is HorizontalRvData) ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_extra) else 0
            }
            item is ZTextViewItemRendererData -> {
                val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                outRect.bottom = spacing
                outRect.top = spacing
            }
            item is TextSnippetType3Data -> {
                // The page-side gap is applied on all four sides.
                val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                outRect.left = spacing
                outRect.right = spacing
                outRect.top = spacing
                outRect.bottom = spacing
            }
            item is V2ImageTextSnippetDataType46 -> {
                // Same as the case above but without a bottom gap.
                val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                outRect.left = spacing
                outRect.right = spacing
                outRect.top = spacing
            }
            item is ImageTextSnippetDataType30 -> {
                // Only the left edge is inset, with a small gap below and a macro gap above.
                outRect.left = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                outRect.bottom = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                outRect.top = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            }
            // Both types share side and bottom insets and get no top gap.
            item is ImageTextSnippetDataType13 || item is MenuPromoV2Data -> {
                val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                outRect.left = spacing
                outRect.right = spacing
                outRect.bottom = spacing
            }
            item is HorizontalRvData -> {
                // For an info-rail row the top starts at nano. It becomes zero after a Type4 card,
                // and size_6 when the row above is also an info-rail row; that last check runs
                // second, so it takes priority.
                if(item is HorizontalListData && OrderingListUtils.getAtIndex(0, item.horizontalListItems) is InfoRailType4Data) {
                    var spacingTop = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
                    if(position > 0 && adapter?.getItem(position - 1) is V2RestaurantCardDataType4) {
                        spacingTop = ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_0)
                    }
                    if(position > 0) {
                        val prevItem = (adapter?.getItem(position - 1) as? HorizontalRvData)?.horizontalListItems?.let { ListUtils.getSafely(0, it) }
                        if(prevItem is InfoRailType4Data) {
                            spacingTop =  ResourceHelper.getDimensionPixelOffset(R.dimen.size_6)
                        }
                    }
                    outRect.top = spacingTop
                    // The bottom is forced to zero so stacked info-rail rows sit close together.
                    outRect.bottom = 0
                } else if(item is HorizontalListData && OrderingListUtils.getAtIndex(0, item.horizontalListItems) is VideoSnippetDataType4) {
                    // A row of video snippets gets a page-side top gap, and its bottom is left at
                    // zero.
                    outRect.top = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                } else if(item is HorizontalListData && OrderingListUtils.getAtIndex(0, item.horizontalListItems) is V2ImageTextSnippetDataType19) {
                    // A row of Type19 snippets gets a page-side top gap and no bottom gap; other
                    // horizontal rows get no offsets.
                    outRect.top = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                    outRect.bottom = 0
                }
            }
            item is TitleRvData -> {
                // A title gets a size10 top gap only when the next row is a horizontal list whose
                // first entry is a VideoSnippetDataType4.
                val nextItemData =  (adapter?.getItem(position + 1) as? HorizontalRvData)?.horizontalListItems?.let { ListUtils.getSafely(0, it) }
                if(nextItemData is VideoSnippetDataType4) {
                    outRect.top = ResourceHelper.getDimensionPixelOffset(R.dimen.size10)
                }
            }
        }

    }
}
