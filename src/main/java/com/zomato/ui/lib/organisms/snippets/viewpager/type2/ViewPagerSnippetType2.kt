/*
 * Shows pages of an image, title and subtitle, with a centred "n/count" label placed at the bottom
 * of the view. init adds the label and registers a page-change callback on the inherited
 * viewPager. That callback calls updatePageIndicator on every page selection, so the label follows
 * the pager. bindPageView wraps the title and subtitle in ZTextData with different types before
 * applying them. createPageView and bindPageView agree on the order of the three children, which
 * are read back by index.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type2

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerItemData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippet

/**
 * The type 2 pager snippet: pages of an image with a title and subtitle, and a page indicator
 * ("2/5") under the pager that follows the page shown.
 */
class ViewPagerSnippetType2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseViewPagerSnippet(context, attrs, defStyleAttr) {

    /**
     * Public so that the static updatePageIndicator can reach it through the snippet it is given.
     */
    val pageIndicator: ZTextView = ZTextView(context).apply { gravity = Gravity.CENTER }

    init {
        // Added after the base class's children, so it is drawn over them, with bottom gravity.
        addView(pageIndicator, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The position argument is not used; updatePageIndicator reads viewPager.currentItem
            // itself.
            override fun onPageSelected(position: Int) = updatePageIndicator(this@ViewPagerSnippetType2)
        })
    }

    override fun createPageView(parent: ViewGroup): View = LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        addView(ZRoundedImageView(parent.context), LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        addView(ZTextView(parent.context))
        addView(ZTextView(parent.context))
    }

    override fun bindPageView(view: View, item: BaseViewPagerItemData, position: Int) {
        // An item of another type leaves the page view unbound.
        val page = item as? ViewPagerType2SnippetVR.PageData ?: return
        val layout = view as LinearLayout
        (layout.getChildAt(0) as ZRoundedImageView).setImageData(ZImageData.create(page.image))
        // The title and subtitle get different ZTextData types, while the text itself comes from
        // the page.
        ViewUtils.applyZTextDataDefaults(layout.getChildAt(1) as ZTextView, ZTextData.create(type = 24, textData = page.title))
        ViewUtils.applyZTextDataDefaults(layout.getChildAt(2) as ZTextView, ZTextData.create(type = 13, textData = page.subtitle))
    }

    companion object {
        /** Shows which page of [snippet] is on screen; hidden with fewer than two pages. */
        @JvmStatic
        fun updatePageIndicator(snippet: ViewPagerSnippetType2) {
            // Missing data counts as zero pages.
            val count = snippet.data?.items?.size ?: 0
            if (count < 2) {
                // With one page or none, the label is removed from the layout rather than showing
                // "1/1".
                snippet.pageIndicator.visibility = View.GONE
                return
            }
            snippet.pageIndicator.visibility = View.VISIBLE
            // currentItem is zero-based: the third of 5 pages shows "3/5".
            snippet.pageIndicator.text = "${snippet.viewPager.currentItem + 1}/$count"
        }
    }
}
