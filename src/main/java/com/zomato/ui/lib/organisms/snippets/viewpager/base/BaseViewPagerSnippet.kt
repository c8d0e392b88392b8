package com.zomato.ui.lib.organisms.snippets.viewpager.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Base of the pager snippets: a horizontal [viewPager] with one page per item of the bound
 * [BaseViewPagerSnippetData]. Subclasses make and fill the page views. A tap on a page reaches
 * [interaction] with the page shown.
 */
abstract class BaseViewPagerSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val viewPager: ViewPager2 = ViewPager2(context)

    /** Hears taps on the pages. */
    interface Interaction {
        fun onViewPagerPageClicked(item: BaseViewPagerItemData?, position: Int)
    }

    var interaction: Interaction? = null

    var data: BaseViewPagerSnippetData<*>? = null
        private set

    private val pageAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = data?.items?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val page = createPageView(parent)
            page.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT
            )
            page.setOnClickListener { onPageClick(it) }
            return object : RecyclerView.ViewHolder(page) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = data?.items?.getOrNull(position) ?: return
            bindPageView(holder.itemView, item, position)
        }
    }

    init {
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager.adapter = pageAdapter
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** A page was tapped: reports the page shown to [interaction]. */
    fun onPageClick(view: View?) {
        val position = viewPager.currentItem
        interaction?.onViewPagerPageClicked(data?.items?.getOrNull(position), position)
    }

    /** The view of the page shown, or null before it is laid out. */
    val activeView: View?
        get() = (viewPager.getChildAt(0) as? RecyclerView)
            ?.findViewHolderForAdapterPosition(viewPager.currentItem)?.itemView

    /** The view of one page. */
    protected abstract fun createPageView(parent: ViewGroup): View

    /** Shows [item], the page at [position], in [view]. */
    protected abstract fun bindPageView(view: View, item: BaseViewPagerItemData, position: Int)

    /** Shows [data]'s pages from the first one; hides the snippet when it has none. */
    open fun setData(data: BaseViewPagerSnippetData<*>?) {
        this.data = data
        visibility = if (data?.items.isNullOrEmpty()) View.GONE else View.VISIBLE
        pageAdapter.notifyDataSetChanged()
        if (pageAdapter.itemCount > 0) viewPager.setCurrentItem(0, false)
    }
}
