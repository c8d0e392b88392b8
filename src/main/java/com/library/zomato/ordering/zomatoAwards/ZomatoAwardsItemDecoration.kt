/*
 * Sets the spacing around each row of a RecyclerView backed by a UniversalAdapter, based on the
 * row's data type and the types of the rows next to it. getItemOffsets looks up the current item
 * and the items just before and after it. It then checks an ordered list of type pairs, and only
 * the first match sets any offsets. All sizes come from dimension resources through
 * ResourceHelper. The init model only changes the gap below a Type33 snippet that has nothing
 * after it.
 */
package com.library.zomato.ordering.zomatoAwards

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.utils.CollectionUtils
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type31.V2ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR

/**
 * initModel may be null; it is read only to pick the bottom gap of a Type33 row with no following
 * item.
 */
class ZomatoAwardsItemDecoration(val initModel: ZomatoAwardsFragment.InitModel?) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base implementation zeroes outRect, so any side a branch does not assign stays 0,
        // and a row that matches no branch gets no spacing.
        super.getItemOffsets(outRect, view, parent, state)
        // With any other adapter type, all four offsets stay at zero.
        val adapter = parent.adapter as? UniversalAdapter ?: return
        val childPosition = parent.getChildAdapterPosition(view)
        val data = adapter.getItem(childPosition) as UniversalRvData?
        val dataList = adapter.items
        // When the adapter's item list is null, both neighbours are null, so only branches that
        // test data alone, or that test nextData for null, can match.
        val nextData = if (dataList != null) ListUtils.getItemAt(childPosition + 1, dataList) as UniversalRvData? else null
        val previousData = if (dataList != null) ListUtils.getItemAt(childPosition - 1, dataList) as UniversalRvData? else null
        // Kotlin's when takes the first true condition, so order matters: a Type37 followed by
        // another Type37 gets the size18 bottom gap, while a Type37 followed by a
        // ViewPagerSnippetType3Data matches none of the pair checks and falls to the later Type37
        // branch, which sets side margins but no bottom gap.
        when {
            adapter.getItem(childPosition) is HeaderSnippetDataType5 -> {
                outRect.bottom = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_loose)
            }
            // Type39 rows are handled here whatever their neighbours are, so no later branch sees
            // one as data.
            data is V2ImageTextSnippetDataType39 -> {
                outRect.left = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_base)
                outRect.bottom = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_alone)
                outRect.top = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_loose)
            }
            // This sits before the button-before-title check, so a button that follows an
            // accordion and also precedes a title gets these four offsets instead.
            data is ZButtonItemRendererData && previousData is AccordionSnippetType6Data -> {
                outRect.left = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_base)
                outRect.right = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_base)
                outRect.top = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_macro)
                outRect.bottom = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_loose)
            }
            data is ImageTextSnippetDataType37 && nextData is ImageTextSnippetDataType37 -> {
                outRect.bottom = ResourceHelper.getDimenPixelSize(R.dimen.size18)
                outRect.left = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_base)
                outRect.right = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_base)
            }
            data is ImageTextSnippetDataType37 && nextData is TitleRvData -> {
                outRect.bottom = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_mini)
                outRect.left = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_base)
                outRect.right = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_base)
            }
            data is ImageTextSnippetDataType37 && nextData is AccordionSnippetType6Data -> {
                outRect.bottom = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_loose)
                outRect.left = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_base)
                outRect.right = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_base)
            }
            data is ImageTextSnippetDataType37 && nextData is ZButtonItemRendererData -> {
                outRect.bottom = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_loose)
                outRect.left = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_base)
                outRect.right = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_base)
            }
            data is ZButtonItemRendererData && nextData is TitleRvData -> {
                outRect.left = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_base)
                outRect.right = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_base)
            }
            // Only the first child of the following horizontal list decides this match; a title
            // before a horizontal list that starts with any other type gets nothing from this
            // branch or the next one.
            data is TitleRvData && nextData is HorizontalListRvData && (CollectionUtils.getItemAt(0, nextData.horizontalListItems) is V2ImageTextSnippetDataType39) -> {
                outRect.bottom = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_extra)
                outRect.top = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_loose)
            }
            // These are the same top and bottom values as the Type39 case, applied when the
            // horizontal list starts with a Type33 snippet.
            data is TitleRvData && nextData is HorizontalListRvData && (CollectionUtils.getItemAt(0, nextData.horizontalListItems) is ImageTextSnippetDataType33) -> {
                outRect.top = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_loose)
                outRect.bottom = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_extra)
            }
            adapter.getItem(childPosition) is TitleRvData && nextData is AccordionSnippetType6Data -> {
                outRect.top = ResourceHelper.getDimenPixelSize(R.dimen.sushi_button_medium_minheight)
                outRect.bottom = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_micro)
            }
            adapter.getItem(childPosition) is TitleRvData && nextData is ImageTextSnippetDataType37 -> {
                outRect.top = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_loose)
                outRect.bottom = ResourceHelper.getDimenPixelSize(R.dimen.sushi_large_capsule_tag_corner_radius)
            }
            // This is the fallback for Type37 rows whose next row matched none of the four pair
            // checks above, including a row where nextData is null.
            data is ImageTextSnippetDataType37 -> {
                outRect.left = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_base)
                outRect.right = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_base)
            }
            data is ViewPagerSnippetType3Data -> {
                outRect.top = ResourceHelper.getDimenPixelSize(R.dimen.size_64)
            }
            // Only a Type33 row with no item found after it lands here; a Type33 row with any
            // following item gets no offsets.
            data is ImageTextSnippetDataType33 && nextData == null -> {
                outRect.left = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_base)
                outRect.right = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_base)
                // A null initModel is never equal to TYPE_HOME_TAB, so it gets the
                // sushi_spacing_extra gap; the home-tab entry point instead gets a size_360 bottom
                // gap.
                if (initModel?.type == ZomatoAwardsFragment.Companion.EntryPoint.TYPE_HOME_TAB) {
                    outRect.bottom = ResourceHelper.getDimenPixelSize(R.dimen.size_360)
                } else {
                    outRect.bottom = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_extra)
                }
            }
            // Only a top gap is set here; the header's other sides stay zero.
            data is SectionHeaderVR.Data && nextData is AccordionSnippetType6Data -> {
                outRect.top = ResourceHelper.getDimenPixelSize(R.dimen.size_30)
            }
        }
    }


}
