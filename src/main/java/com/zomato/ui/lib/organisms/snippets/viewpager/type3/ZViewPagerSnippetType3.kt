/*
 * Shows a ViewPager2 of pages, each an image above a title and subtitle, with a close icon in the
 * top-end corner. setData stores the data and hides the whole view when there are no pages. It
 * then hands the pages to the inner PageAdapter, and shows the close icon only for data with a
 * non-empty bannerId. PageAdapter keeps the list from its last submit and rebinds every page on
 * each submit. Each PageHolder remembers the page it last bound, so its click listener, set once,
 * reports that page's click action. Both listeners read interaction at tap time, so it can be set
 * after construction.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type3

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Pager snippet type 3: swipeable pages, each an image with a title and subtitle below it. A tap
 * on a page hands the page's click action to [interaction]. When the data is a dismissable banner
 * (it has a banner id) a close icon in the corner tells [interaction] the banner was dismissed.
 */
class ZViewPagerSnippetType3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<ViewPagerSnippetType3Data> {

    /** Taps on a type 3 pager. */
    interface Interaction {
        /** The close icon of a banner pager was tapped. */
        fun onViewPagerSnippetType3BannerDismissClick()

        /** A page was tapped; [buttonData] is its click action. */
        fun onViewPageSnippetType3ButtonClick(buttonData: ActionItemData?)
    }

    /**
     * Written on every setData, null included; nothing else in the class writes it.
     */
    var data: ViewPagerSnippetType3Data? = null
        private set

    /**
     * The pager gets its adapter and is added as the first child in init; the close icon is added
     * after it, so the icon draws on top.
     */
    private val pager = ViewPager2(context)
    private val closeIcon = ZIconFontTextView(context)
    private val pageAdapter = PageAdapter()

    init {
        pager.adapter = pageAdapter
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Half the base spacing on each side pads the icon, which makes its tappable area larger
        // than the glyph.
        val base = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        closeIcon.text = context.getString(R.string.icon_font_cross)
        closeIcon.setPadding(base / 2, base / 2, base / 2, base / 2)
        addView(closeIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        // Reads interaction only when tapped, so a listener assigned later is still called.
        closeIcon.setOnClickListener { interaction?.onViewPagerSnippetType3BannerDismissClick() }
        // Stays hidden until setData sees a banner id.
        closeIcon.visibility = View.GONE
    }

    override fun setData(data: ViewPagerSnippetType3Data?) {
        this.data = data
        val items = data?.items.orEmpty()
        // Null data and an empty page list are treated the same. The adapter is still cleared so
        // that the old pages are not kept bound. The close icon keeps its last visibility, but the
        // whole view is gone.
        if (data == null || items.isEmpty()) {
            visibility = View.GONE
            pageAdapter.submit(emptyList())
            return
        }
        visibility = View.VISIBLE
        pageAdapter.submit(items)
        // An empty bannerId counts as none, so no cross is shown.
        closeIcon.visibility = if (data.bannerId.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private inner class PageAdapter : RecyclerView.Adapter<PageHolder>() {
        /**
         * Holds the reference it was given in submit; no copy is made.
         */
        private var pages: List<ViewPagerSnippetType3ItemData> = emptyList()

        fun submit(list: List<ViewPagerSnippetType3ItemData>) {
            pages = list
            // Rebinds every page on each submit; there is no per-item diffing.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = pages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder = PageHolder(parent.context)

        /**
         * Binds from the list of the most recent submit, by adapter position.
         */
        override fun onBindViewHolder(holder: PageHolder, position: Int) = holder.bind(pages[position])
    }

    /**
     * The root is a vertical LinearLayout holding the image, title and subtitle in that order.
     */
    private inner class PageHolder(context: Context) : RecyclerView.ViewHolder(LinearLayout(context)) {
        private val image = ZRoundedImageView(context)
        private val title = ZTextView(context)
        private val subtitle = ZTextView(context)
        /**
         * Null until the first bind, so a tap before then reports a null action.
         */
        private var page: ViewPagerSnippetType3ItemData? = null

        init {
            val root = itemView as LinearLayout
            root.orientation = LinearLayout.VERTICAL
            // ViewPager2 requires each page to fill the pager, so the root must use MATCH_PARENT
            // in both directions.
            root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The crop fills the width, and adjustViewBounds lets the WRAP_CONTENT height follow
            // the image's aspect ratio.
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.adjustViewBounds = true
            root.addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            root.addView(title)
            root.addView(subtitle)
            // A single listener per holder reads page at tap time, so a recycled holder reports
            // the page it was bound to most recently.
            root.setOnClickListener { interaction?.onViewPageSnippetType3ButtonClick(page?.clickAction) }
        }

        fun bind(item: ViewPagerSnippetType3ItemData) {
            // Must be set before the views are filled, so that a tap always matches what is shown.
            page = item
            ViewUtils.loadImageOrHide(image, item.imageData)
            // The title and subtitle use the TITLE_TYPE and SUBTITLE_TYPE styles defined below.
            title.setTextData(ZTextData.create(type = TITLE_TYPE, textData = item.titleData))
            subtitle.setTextData(ZTextData.create(type = SUBTITLE_TYPE, textData = item.subtitleData))
        }
    }

    private companion object {
        const val TITLE_TYPE = 24
        const val SUBTITLE_TYPE = 13
    }
}
