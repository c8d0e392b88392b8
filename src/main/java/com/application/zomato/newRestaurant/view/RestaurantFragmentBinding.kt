package com.application.zomato.newRestaurant.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetView

/**
 * The views of a restaurant page tab, built in code: the toolbar (back, share and bookmark) in the
 * collapsing toolbar, the section tab strip in the app bar (shown instead of the collapsing toolbar
 * when the page has tabs; hidden until then), and the list of the page's sections.
 */
class RestaurantFragmentBinding(context: Context) : ViewBinding {

    private val root: LinearLayout = LinearLayout(context)

    /** Holds the tab strip's app bar and the list, so the strip scrolls away with the list. */
    private val content: CoordinatorLayout = CoordinatorLayout(context)

    val appBarLayout: AppBarLayout = AppBarLayout(context)

    /** Shows no title of its own (a title's stand-in view would stretch the toolbar over the page). */
    val collapsingToolbarLayout: CollapsingToolbarLayout = CollapsingToolbarLayout(context).apply { isTitleEnabled = false }

    val toolbar: Toolbar = Toolbar(context)

    val backIcon: ZIconFontTextView = ZIconFontTextView(context).apply { setText(R.string.icon_font_back) }

    val shareIcon: ZIconFontTextView = ZIconFontTextView(context).apply { setText(R.string.icon_font_share_droid) }

    /** Reads "Bookmark" or "Bookmarked"; selected while the restaurant is bookmarked. */
    val bookmarkButton: ZTextView = ZTextView(context).apply { setText(R.string.restaurant_bookmark) }

    /** The section tabs; a tap scrolls [recyclerView] to the section. */
    val tabSnippetView: BaseTabSnippetView = BaseTabSnippetView(context).apply { visibility = View.GONE }

    val recyclerView: RecyclerView = RecyclerView(context).apply {
        id = View.generateViewId()
        layoutManager = LinearLayoutManager(context)
    }

    init {
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        val padding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        val actions = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        listOf(shareIcon, bookmarkButton).forEach {
            it.setPadding(padding, padding, padding, padding)
            actions.addView(it, LinearLayout.LayoutParams(wrap, wrap))
        }
        backIcon.setPadding(padding, padding, padding, padding)
        toolbar.addView(backIcon, Toolbar.LayoutParams(wrap, wrap, Gravity.START or Gravity.CENTER_VERTICAL))
        toolbar.addView(actions, Toolbar.LayoutParams(wrap, wrap, Gravity.END or Gravity.CENTER_VERTICAL))
        collapsingToolbarLayout.addView(toolbar, CollapsingToolbarLayout.LayoutParams(match, wrap).apply {
            collapseMode = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN
        })
        root.orientation = LinearLayout.VERTICAL
        root.addView(collapsingToolbarLayout, LinearLayout.LayoutParams(match, wrap))
        appBarLayout.visibility = View.GONE
        appBarLayout.addView(tabSnippetView, AppBarLayout.LayoutParams(match, wrap).apply {
            scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        })
        content.addView(appBarLayout, CoordinatorLayout.LayoutParams(match, wrap))
        content.addView(recyclerView, CoordinatorLayout.LayoutParams(match, match).apply {
            behavior = AppBarLayout.ScrollingViewBehavior()
        })
        root.addView(content, LinearLayout.LayoutParams(match, match))
    }

    override fun getRoot(): View = root
}
