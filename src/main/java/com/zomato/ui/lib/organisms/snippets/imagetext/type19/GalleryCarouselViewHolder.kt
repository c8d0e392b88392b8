package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetType16View
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoVM

/**
 * The pager adapter of a [CarouselGalleryView]: one page per [GalleryItemData]. With [isInfinite]
 * and more than one item the pages repeat, so the pager can scroll on in either direction; the
 * position of a page is mapped back onto [items] by its remainder.
 */
class GalleryCarouselViewHolder(
    data: List<GalleryItemData>?,
    val interaction: CarouselGalleryView.CarouselInteraction?,
    val videoEventListener: MediaSnippetType1VideoVM.VideoEventListener?,
    val shouldScaleAnimate: Boolean,
    val isInfinite: Boolean,
    val radiusDimenRes: Int,
    val marginPageSideDimenRes: Int,
    val shouldShowFullWidth: Boolean?,
    val shouldShowVideoControls: Int?,
    val shouldAutoPlayVideo: Int?
) : PagerAdapter() {

    val items: List<GalleryItemData> = data ?: emptyList()

    override fun getCount(): Int =
        if (isInfinite && items.size > 1) items.size * LOOP_FACTOR else items.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position % items.size]
        val page: View = when (val itemData = item.data) {
            is ImageTextSnippetDataType16 -> ImageTextSnippetType16View(
                container.context,
                interaction = ImageTextType16ClickHandler(this, item)
            ).apply { setData(itemData) }
            // Pages of other kinds have no view here; they stay empty.
            else -> FrameLayout(container.context)
        }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    companion object {
        /** How many times the items repeat in infinite mode. */
        const val LOOP_FACTOR = 100
    }
}
