package com.library.zomato.ordering.menucart.rv.viewholders

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.library.zomato.ordering.data.OrderPromo
import com.library.zomato.ordering.menucart.rv.data.MenuPromoData
import com.library.zomato.ordering.menucart.rv.data.PromoCarouselData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.EnhancedViewPager

/**
 * The menu's auto-scrolling promo carousel ([PromoCarouselData]): one page a promo card, paging
 * on by itself every [AUTO_SCROLL_DELAY] ms. The pager wraps: [autoScrollPosition] counts up and the
 * shown card is that position modulo the number of cards. A tap on a card pauses the scroll and
 * hands the card to [interaction].
 */
class PromoCarouselViewHolder(itemView: View, val interaction: Interaction?) : RecyclerView.ViewHolder(itemView) {

    interface Interaction {
        fun onPromoClicked(data: UniversalRvData)
    }

    val viewPager: EnhancedViewPager? = itemView.findViewById(R.id.rv_pager)
    var adapter: PromoPagerAdapter? = null
    var data: PromoCarouselData? = null
    var autoScrollPosition: Int = 0
    var currentPosition: Int = 0
    private val handler = Handler(Looper.getMainLooper())
    private val autoScroll = object : Runnable {
        override fun run() {
            val pager = viewPager ?: return
            autoScrollPosition = currentPosition + 1
            if (autoScrollPosition == 1000) autoScrollPosition = 0
            pager.setItemWithOffset(autoScrollPosition, true)
            handler.postDelayed(this, AUTO_SCROLL_DELAY)
        }
    }

    init {
        viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
            }
        })
    }

    fun bind(item: PromoCarouselData) {
        data = item
        refreshViews()
    }

    /** Rebuilds the pages from [data] and restarts the auto-scroll. */
    fun refreshViews() {
        val items = data?.items.orEmpty()
        adapter = PromoPagerAdapter(items)
        viewPager?.adapter = adapter
        autoScrollPosition = 0
        currentPosition = 0
        pauseAutoScroll()
        if (items.size > 1) handler.postDelayed(autoScroll, AUTO_SCROLL_DELAY)
    }

    fun pauseAutoScroll() {
        handler.removeCallbacks(autoScroll)
    }

    /** The pages; positions wrap around [items] so the pager can keep going forward. */
    inner class PromoPagerAdapter(val items: List<UniversalRvData>) : PagerAdapter() {
        override fun getCount(): Int = if (items.size > 1) WRAP_COUNT else items.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = items[position % items.size]
            val page = ZTextView(container.context)
            val promo: OrderPromo? = (item as? MenuPromoData)?.promo
            page.setTextData(promo?.titleData)
            page.setOnClickListener {
                pauseAutoScroll()
                interaction?.onPromoClicked(item)
            }
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    companion object {
        const val AUTO_SCROLL_DELAY = 3000L
        const val WRAP_COUNT = 1000
    }
}
