/*
 * Computes the spacing around each row of a RecyclerView that shows menu and cart items. It reads
 * the type of each row and of its immediate neighbours in the item list of a UniversalAdapter.
 * getItemOffsets first zeroes the offsets through the base class. It then handles the row in one
 * branch of an ordered when chain, and inside the broad snippet branch a series of checks runs in
 * order, with later assignments overwriting earlier ones. Two final passes run for every row: one
 * widens the top gap below a horizontal list that starts with a recommended item, and one gives
 * the last row a large bottom gap when includeLastItemBottom is true.
 */
package com.library.zomato.ordering.menucart.rv

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.library.zomato.ordering.data.MenuPromoV2Data
import com.library.zomato.ordering.menucart.rv.data.DeliveryMenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuFilterSearchData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.library.zomato.ordering.menucart.rv.data.PromoCarouselData
import com.library.zomato.ordering.menucart.rv.data.SearchBarData
import com.library.zomato.ordering.menucart.rv.data.SelectedLocationData
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.library.zomato.ordering.menucart.rv.data.itemscard.ItemsCardRVData
import com.library.zomato.ordering.searchv14.data.HorizontalPillRvData
import com.library.zomato.ordering.utils.OrderingUtils
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListItemsProvider
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type37.V2ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type78.V2ImageTextSnippetDataType78
import com.zomato.ui.lib.organisms.snippets.inforail.type4.InfoRailType4Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultilineTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.rescards.type1.SimpleRestaurantCardType1
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * Sets item offsets for menu and cart list items depending on the item type and its neighbours.
 * When [includeLastItemBottom] is set, the last item gets a large bottom offset.
 */
class MenuCartSpacingDecoration(private val includeLastItemBottom: Boolean = true) :
    RecyclerView.ItemDecoration() {
    /**
     * RecyclerView calls this for each child during layout. The four sides written into outRect
     * become extra space around the child, and a negative side pulls the child towards its
     * neighbour.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // The base ItemDecoration sets all four sides to zero, so any side that the branches below
        // leave untouched means no spacing on that side.
        super.getItemOffsets(outRect, view, parent, state)
        // This adapter position indexes mList for the current row, and position - 1 and position +
        // 1 give its neighbours.
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // Spacing depends on the item list of UniversalAdapter, so with any other adapter the
        // offsets stay at the zeros set by the base class.
        val uniAdapter = if (adapter is UniversalAdapter) adapter else null
        if (uniAdapter == null) {
            return
        }
        val mList = uniAdapter.items
        // prevItem and nextItem are treated as nullable. The branches test them with is-checks,
        // which are false for null, so a missing neighbour just skips the rules that depend on it.
        val prevItem = ListUtils.getItemOrNull(position - 1, mList) as UniversalRvData?
        val nextItem = ListUtils.getItemOrNull(position + 1, mList) as UniversalRvData?
        val renderItem = uniAdapter.getItem(position) as UniversalRvData?
        when {
            // Branches are tried in order and only the first match is handled. A type that would
            // also satisfy a later condition never reaches that later branch, so reordering the
            // branches changes which rules apply.
            renderItem is ItemsCardRVData -> {
                if (prevItem is MenuFilterSearchData) {
                    // Only the top is set, and only when the card follows the filter/search row;
                    // in every other case this branch leaves the card with no offsets.
                    outRect.top = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                }
            }
            renderItem is AddOnsCollapsibleData -> {
                // After a separator the top uses the sushi_spacing_negative_10 dimension instead
                // of zero; after any other row there is no top offset.
                outRect.top = if (prevItem is SnippetConfigSeparatorType) {
                    ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_negative_10)
                } else {
                    0
                }
            }
            renderItem is PromoCarouselData -> {
                // commonPadding (sushi_spacing_base) goes on both sides. commonPadding2
                // (sushi_spacing_extra) goes on the top, and on the bottom when a real row
                // follows.
                val commonPadding = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                val commonPadding2 = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
                outRect.left = commonPadding
                outRect.right = commonPadding
                // There is no bottom gap when the carousel is last or is followed by an
                // EmptySnippetData. For example, as the last row nextItem is null, so bottom is 0
                // here, though the last-item rule at the end of the method may still replace it.
                outRect.bottom = if (nextItem == null || nextItem is EmptySnippetData) {
                    0
                } else {
                    commonPadding2
                }
                outRect.top = commonPadding2
            }
            renderItem is MenuExpandableCategoryHeaderData -> {
                outRect.top = if (prevItem is MenuHeaderData) {
                    -ResourceHelper.getDimensionPixelOffset(R.dimen.size28)
                } else {
                    0
                }
                // renderItem is smart-cast here, so expanded is read directly; a collapsed header
                // gets no bottom gap and an expanded one gets a macro gap.
                outRect.bottom = if (renderItem.expanded) ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro) else 0
            }
            renderItem is SnippetHeaderType4DataV2 -> {
                // Left and right both take topPadding (size_40). The top takes topPadding2
                // (sushi_spacing_macro) unless the header follows a pill row.
                val topPadding = ResourceHelper.getDimensionPixelSize(R.dimen.size_40)
                val bottomPadding = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
                val topPadding2 = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                outRect.left = topPadding
                outRect.right = topPadding
                outRect.top = if (prevItem is HorizontalPillRvData) {
                    0
                } else {
                    topPadding2
                }
                outRect.bottom = bottomPadding
            }
            renderItem is SelectedLocationData -> {
                // A tag row directly after the location needs only a nano gap; any other next row,
                // or none, gets the page-side gap.
                if (nextItem is TagLayoutItemDataType3) {
                    outRect.bottom = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
                } else {
                    outRect.bottom = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                }
            }
            // This branch sets shared defaults and then runs independent type checks in order.
            // Each check can overwrite sides set by earlier ones, so the last matching check
            // decides each side.
            renderItem is RvItemHelper || renderItem is SimpleRestaurantCardType1 || renderItem is TitleRvData -> {
                // Consecutive RvItemHelper rows get no top gap here, but later checks in this
                // branch may still set one.
                if (prevItem is RvItemHelper) {
                    outRect.top = 0
                }
                if (renderItem is TitleRvData && nextItem is HorizontalRvData) {
                    // For a title followed by a horizontal list, the first element of that list
                    // decides the spacing. A null or empty list leaves firstItem null, so no rule
                    // applies.
                    val horizontalItems = nextItem.horizontalListItems
                    val firstItem = horizontalItems?.let { ListUtils.getItemOrNull(0, it) as UniversalRvData? }
                    if (firstItem is V2ImageTextSnippetDataType1) {
                        outRect.top = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                    }
                }

                // This gives the same page-side top as above when the type-1 snippet follows the
                // title directly instead of sitting inside a horizontal list.
                if (renderItem is TitleRvData && nextItem is V2ImageTextSnippetDataType1) {
                    outRect.top = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                }
                // The default bottom for this branch is sushi_spacing_extra, and zero for
                // EmptySnippetData.
                outRect.bottom =
                    if (renderItem is EmptySnippetData) 0 else ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                // Type-13 snippets get page-side insets and no bottom. Every other row here has
                // left and right reset to zero before later checks add their own.
                if (renderItem is ImageTextSnippetDataType13) {
                    outRect.left = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                    outRect.right = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                    outRect.bottom = 0
                } else {
                    outRect.left = 0
                    outRect.right = 0
                }
                if (renderItem is V2ImageTextSnippetDataType53) {
                    // The previous row is read again from the adapter. After a horizontal list or
                    // a type-63 snippet the top is femto; otherwise it is page-side, including at
                    // position 0, where there is no previous row.
                    if (position > 0) {
                        val previous = uniAdapter.getItem(position - 1) as UniversalRvData?
                        outRect.top =
                            if (previous is HorizontalRvData || previous is V2ImageTextSnippetType63Data) ResourceHelper.getDimensionPixelOffset(
                                R.dimen.sushi_spacing_femto
                            ) else ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                    } else {
                        outRect.top = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                    }
                    // A type-5 multiline snippet as the next row shrinks the bottom to femto.
                    if (nextItem is MultilineTextSnippetDataType5) {
                        outRect.bottom = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                    }
                    outRect.left = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                    outRect.right = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                }
                // This handles a title followed by a horizontal list that starts with a type-22
                // snippet. With a background colour the title gets page-side top and bottom and
                // zero sides; without one only the bottom is set. It runs after the defaults above
                // and overrides them.
                if (renderItem is TitleRvData && nextItem is HorizontalRvData) {
                    val horizontalItems = nextItem.horizontalListItems
                    val firstItem = horizontalItems?.let { ListUtils.getItemOrNull(0, it) as UniversalRvData? }
                    if (firstItem is ImageTextSnippetDataType22) {
                        if ((renderItem as TitleRvData).bgColor != null) {
                            outRect.top = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                            outRect.bottom = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                            outRect.left = ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_0)
                            outRect.right = ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_0)
                        } else {
                            outRect.bottom = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                        }
                    }
                }
                // A type-10 snippet gets a page-side top after a horizontal list that begins with
                // type-22, after another type-10, after a tag row or after the selected-location
                // row.
                if (renderItem is V2ImageTextSnippetDataType10) {
                    when {
                        prevItem is HorizontalRvData -> {
                            val horizontalItems = prevItem.horizontalListItems
                            val firstItem = horizontalItems?.let { ListUtils.getItemOrNull(0, it) as UniversalRvData? }
                            if (firstItem is ImageTextSnippetDataType22) {
                                outRect.top = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                            }
                        }
                        prevItem is V2ImageTextSnippetDataType10 || prevItem is TagLayoutItemDataType3 || prevItem is SelectedLocationData -> {
                            outRect.top = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                        }
                    }
                    if (nextItem is V2ImageTextSnippetDataType10 && nextItem.bgColor != renderItem.bgColor) {
                        outRect.bottom = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                    }
                    // Every type-10 snippet in this branch ends with a page-side bottom, whatever
                    // the next row is.
                    outRect.bottom = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                }
                when {
                    // This applies to every row in this branch. After a horizontal list that
                    // starts with type-22, or after a separator, the top becomes page-side,
                    // overriding the tops set above, including the type-53 and type-10 ones.
                    prevItem is HorizontalRvData -> {
                        val horizontalItems = prevItem.horizontalListItems
                        val firstItem = horizontalItems?.let { ListUtils.getItemOrNull(0, it) as UniversalRvData? }
                        if (firstItem is ImageTextSnippetDataType22) {
                            outRect.top = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                        }
                    }
                    prevItem is SnippetConfigSeparatorType -> {
                        outRect.top = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                    }
                }
                // Tag rows drop their bottom gap in three cases: before a title with a background
                // colour, before a coloured horizontal list that starts with a MenuPromoV2Data, or
                // before a type-10 snippet.
                if (renderItem is TagLayoutItemDataType3) {
                    when {
                        nextItem is TitleRvData && nextItem.bgColor != null -> {
                            outRect.bottom = ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_0)
                        }
                        nextItem is HorizontalRvData -> {
                            val horizontalItems = nextItem.horizontalListItems
                            val firstItem = horizontalItems?.let { ListUtils.getItemOrNull(0, it) as UniversalRvData? }
                            if (firstItem is MenuPromoV2Data && nextItem.bgColor != null) {
                                outRect.bottom = ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_0)
                            }
                        }
                        nextItem is V2ImageTextSnippetDataType10 -> {
                            outRect.bottom = ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_0)
                        }
                    }
                }
                // mList.size == 1 means this snippet is the only row in the list, so it gets the
                // sushi_spacing_alone top.
                if (renderItem is ImageTextSnippetDataType43 && mList.size == 1) {
                    outRect.top = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)
                }
                // Consecutive type-32 snippets sit flush against each other. For example, in a run
                // of three the first gets a base top, the last gets a size20 bottom, and each
                // inner boundary gets zero.
                if (renderItem is V2ImageTextSnippetDataType32) {
                    outRect.top = if (prevItem is V2ImageTextSnippetDataType32) {
                        ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_0)
                    } else {
                        ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    }
                    outRect.bottom = if (nextItem is V2ImageTextSnippetDataType32) {
                        ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_0)
                    } else {
                        ResourceHelper.getDimensionPixelOffset(R.dimen.size20)
                    }
                    outRect.left = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    outRect.right = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                }
                // Accordion rows get an even base inset on all four sides, replacing everything
                // set above.
                if (renderItem is AccordionSnippetDataType5) {
                    outRect.top = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    outRect.bottom = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    outRect.left = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    outRect.right = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                }
                if (renderItem is MultilineTextSnippetDataType1) {
                    outRect.bottom = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                }
                if (renderItem is V2ImageTextSnippetDataType78) {
                    outRect.left = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    outRect.right = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                }
                // Directly under a promo carousel the type-33 snippet has no top gap. As the last
                // row, where nextItem is null, it has no bottom gap either.
                if (renderItem is ImageTextSnippetDataType33) {
                    outRect.left = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    outRect.right = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    outRect.top = if (prevItem is PromoCarouselData) {
                        0
                    } else {
                        ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
                    }
                    outRect.bottom = if (nextItem != null) ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra) else 0
                }
                if (renderItem is V2ImageTextSnippetDataType37) {
                    outRect.left = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    outRect.right = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                }
                // The bottom is dropped only when a title follows.
                if (renderItem is V2ImageTextSnippetDataType29) {
                    if (nextItem is TitleRvData) {
                        outRect.bottom = 0
                    }
                }
                // This checks the HorizontalListItemsProvider interface rather than
                // HorizontalRvData, so any row that provides a list counts. If its first element
                // is type 34, the title gets a macro top.
                if (renderItem is TitleRvData && nextItem != null) {
                    if (nextItem is HorizontalListItemsProvider) {
                        val firstItem = OrderingUtils.getListItemOrNull(0, nextItem.horizontalListItems)
                        if (firstItem is V2ImageTextSnippetDataType34) {
                            outRect.top = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                        }
                    }
                }
            }
            // This branch is reached by type-10 snippets that matched none of the earlier
            // conditions. It applies the same top rules after a type-22 horizontal list or after a
            // separator, and leaves the bottom at zero.
            renderItem is V2ImageTextSnippetDataType10 -> {
                when {
                    prevItem is HorizontalRvData -> {
                        val horizontalItems = prevItem.horizontalListItems
                        val firstItem = horizontalItems?.let { ListUtils.getItemOrNull(0, it) as UniversalRvData? }
                        if (firstItem is ImageTextSnippetDataType22) {
                            outRect.top = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                        }
                    }
                    prevItem is SnippetConfigSeparatorType -> {
                        outRect.top = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                    }
                }
            }
            else -> {
                // The remaining rows are matched by exact data type. Rows of any other type keep
                // all-zero offsets unless the final passes below change them.
                when (renderItem) {
                    is DeliveryMenuHeaderData -> {
                        // The delivery header gets base spacing on the left, right and bottom, and
                        // none on top.
                        outRect.left = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                        outRect.right = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                        outRect.bottom = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                    }
                    is MenuExpandableHeaderData -> {
                        // Both vertical sides are set explicitly to zero, the same as the base
                        // default.
                        outRect.top = 0
                        outRect.bottom = 0
                    }
                    is MenuHeaderData -> {
                        outRect.top = 0
                        outRect.bottom = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                    }
                    is SearchBarData -> {
                        // A search bar gets a top gap only when it follows a separator.
                        if (prevItem is SnippetConfigSeparatorType) {
                            outRect.top = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                        }
                    }
                    is MenuFilterSearchData -> {
                        val topPadding = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                        outRect.top = if (prevItem is SnippetConfigSeparatorType) topPadding else 0
                    }
                    is MenuPromoV2Data -> {
                        // Only a right offset is set; nothing vertical.
                        outRect.right = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                    }
                    is HorizontalRvData -> {
                        val horizontalItems = renderItem.horizontalListItems
                        val firstItem = horizontalItems?.let { ListUtils.getItemOrNull(0, it) as UniversalRvData? }
                        // A horizontal list that starts with a type-10 snippet or a promo, placed
                        // after a separator, gets a page-side top. Otherwise the cases below
                        // decide.
                        if ((firstItem is V2ImageTextSnippetDataType10 || firstItem is MenuPromoV2Data) &&
                            prevItem is SnippetConfigSeparatorType
                        ) {
                            outRect.top = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                        } else {
                            when {
                                // After a type-30 snippet, any horizontal list gets an extra top
                                // gap.
                                prevItem is ImageTextSnippetDataType30 -> {
                                    outRect.top = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                                }
                                // When two horizontal lists are adjacent, a promo list gets a nano
                                // gap after one that starts with an InfoRailType4Data, and no gap
                                // after any other list.
                                firstItem is MenuPromoV2Data && prevItem is HorizontalRvData -> {
                                    val prevHorizontalListItems = prevItem.horizontalListItems
                                    val prevFirstItem = prevHorizontalListItems?.let { ListUtils.getItemOrNull(0, it) as UniversalRvData? }
                                    outRect.top = if (prevFirstItem is InfoRailType4Data) {
                                        ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
                                    } else {
                                        0
                                    }
                                }
                                else -> {
                                    outRect.top = 0
                                }
                            }
                        }
                    }
                }
            }
        }
        // This runs after every branch and overrides its top. Any row directly below a horizontal
        // list whose first element is a MenuRecommendedItemData gets a loose top gap. Position 0
        // has no previous row, so it is skipped.
        if (position > 0) {
            when (val previous = uniAdapter.getItem(position - 1)) {
                is HorizontalRvData -> {
                    val horizontalItems = previous.horizontalListItems
                    val firstItem = horizontalItems?.let { ListUtils.getItemOrNull(0, it) as UniversalRvData? }
                    if (firstItem is MenuRecommendedItemData) {
                        outRect.top = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
                    }
                }
            }
        }
        // This also runs last and overrides any bottom set by a branch. For example, with 5 items,
        // position 4 equals mList.size - 1, so that row gets a size_100 bottom. When
        // includeLastItemBottom is false, the bottom from the branch stays.
        if (includeLastItemBottom && position == mList.size - 1) {
            outRect.bottom = ResourceHelper.getDimensionPixelOffset(R.dimen.size_100)
        }
    }
}
