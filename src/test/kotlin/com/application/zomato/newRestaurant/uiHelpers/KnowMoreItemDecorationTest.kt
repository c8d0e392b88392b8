/*
 * Checks the spacing KnowMoreItemDecoration gives a compact restaurant card and two section
 * headers that follow it. Each item is drawn by a plain fixed-height Row renderer, so only the
 * decoration sets the offsets. The offsets are read back from the LinearLayoutManager after a
 * manual measure and layout, and compared with the app's dimension resources. The header right
 * after the card takes the larger top gap; the header after it takes the smaller one.
 */
package com.application.zomato.newRestaurant.uiHelpers

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.gson.Gson
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.organisms.snippets.rescards.v2type6.V2RestaurantCardDataType7
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KnowMoreItemDecorationTest {

    /** Rows of a fixed height; the page's own snippets are not what is under test. */
    class Row<T : UniversalRvData>(type: Class<T>) : UniversalViewRenderer<T, RecyclerView.ViewHolder>(type) {
        /**
         * Each row is a bare View of MATCH_PARENT width and 50 px height, so all three items fit
         * and are laid out in the 1920 px list.
         */
        override fun createViewHolder(parent: ViewGroup) = object : RecyclerView.ViewHolder(
            View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50) }) {}
    }

    @Test
    fun aHeaderRightAfterACompactCardTakesTheLargerGapItself() {
        val context = RuntimeEnvironment.getApplication()
        // Gson builds the models from JSON without running their constructors; the card is empty
        // and each header has only a title.
        val items = listOf<UniversalRvData>(
            Gson().fromJson("{}", V2RestaurantCardDataType7::class.java),
            Gson().fromJson("{\"title\":{\"text\":\"About\"}}", SnippetHeaderType4DataV2::class.java),
            Gson().fromJson("{\"title\":{\"text\":\"Timings\"}}", SnippetHeaderType4DataV2::class.java)
        )
        val list = RecyclerView(context)
        val layoutManager = LinearLayoutManager(context)
        list.layoutManager = layoutManager
        // The renderers are keyed by data class: one for the card type and one for the header
        // type, which draws both headers.
        list.adapter = UniversalAdapter(listOf(Row(V2RestaurantCardDataType7::class.java), Row(SnippetHeaderType4DataV2::class.java))).apply { setItems(items, false) }
        list.addItemDecoration(KnowMoreItemDecoration())
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        val res = context.resources
        // Returns the left, top, right and bottom decoration sizes of the view at the given
        // position, in that order; !! fails if that position was not laid out.
        fun offsets(position: Int) = layoutManager.findViewByPosition(position)!!.let {
            listOf(layoutManager.getLeftDecorationWidth(it), layoutManager.getTopDecorationHeight(it),
                layoutManager.getRightDecorationWidth(it), layoutManager.getBottomDecorationHeight(it))
        }
        // getDimensionPixelSize rounds and keeps at least one pixel, while getDimensionPixelOffset
        // truncates, so each expected value uses a fixed call for its dimension.
        val side = res.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        val below = res.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        // The card adds nothing under itself when no rail follows, so the header after it does.
        assertEquals(listOf(0, 0, 0, 0), offsets(0))
        // The first header gets the size_32 gap on top, while a header after a header gets only
        // size_24; both get the side padding and the extra spacing below.
        assertEquals(listOf(side, res.getDimensionPixelOffset(R.dimen.size_32), side, below), offsets(1))
        assertEquals(listOf(side, res.getDimensionPixelOffset(R.dimen.size_24), side, below), offsets(2))
    }
}
