package com.application.zomato.newRestaurant.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewStubProxy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

/**
 * The views of the restaurant menu and cart page, built in code: a collapsing header (background
 * image, Lottie or video behind the header content), the top snippets list, the tab pager and the
 * bottom cart bar with its button.
 */
class ResMenuCartBinding(context: Context) : ViewBinding {

    private val root: CoordinatorLayout = CoordinatorLayout(context)

    val appBarLayout: AppBarLayout = AppBarLayout(context)

    /** Holds the header: background media, the coloured top and bottom bands, and the content. */
    val headerContainer: ConstraintLayout = ConstraintLayout(context)

    /** The colour behind the whole app bar, blended with the scroll. */
    val appBarBackground: View = View(context)

    /** Drawn under the header, so rounded header corners show this colour. */
    val headerUnderlayView: View = View(context)

    val headerTopView: View = View(context)

    val headerBottomView: View = View(context)

    /** The whole header area whose height sets how far the toolbar colour blends. */
    val headerView: FrameLayout = FrameLayout(context)

    val headerContent: FrameLayout = FrameLayout(context)

    val bgImage: ImageView = ImageView(context)

    val bgLottie: LottieAnimationView = LottieAnimationView(context)

    /** The same view as [bgLottie], under the name the app bar listener reads. */
    val bgLottieView: LottieAnimationView get() = bgLottie

    /** Inflated once into the background video when the header asks for one. */
    val bgVideoStub: ViewStubProxy = ViewStubProxy(ViewStub(context))

    val topImage: ImageView = ImageView(context)

    /** Shown once the header is scrolled out of sight. */
    val collapseView: View = View(context)

    val toolbarBackground: View = View(context)

    val toolbarView: FrameLayout = FrameLayout(context)

    val topSnippetsRecyclerView: RecyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
    }

    val viewPager: ViewPager = ViewPager(context).apply { id = View.generateViewId() }

    /** The tab strip over [viewPager], titled by the pager's page titles. */
    val tabLayout: TabLayout = TabLayout(context).apply { tabMode = TabLayout.MODE_SCROLLABLE }

    /** The menu tab's footer: MenuFragment lays its bottom views out in it as in its own bottom container. */
    val footerView: ConstraintLayout = ConstraintLayout(context)

    val cartBar: FrameLayout = FrameLayout(context).apply { visibility = View.GONE }

    /** Replaces the bottom button while the hint animation runs. */
    val animatedView: FrameLayout = FrameLayout(context).apply { visibility = View.GONE }

    val bottomButtonBinding: ViewBinding = FrameLayout(context).let { button -> ViewBinding { button } }

    init {
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        headerContainer.id = View.generateViewId()
        fun constrained(view: View, height: Int) = ConstraintLayout.LayoutParams(match, height).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        }.also { view.layoutParams = it }
        listOf(appBarBackground, headerUnderlayView, bgImage, bgLottie, headerTopView).forEach {
            it.id = View.generateViewId()
            constrained(it, match)
            headerContainer.addView(it)
        }
        bgImage.scaleType = ImageView.ScaleType.CENTER_CROP
        headerView.id = View.generateViewId()
        headerView.addView(topImage, FrameLayout.LayoutParams(match, wrap))
        headerView.addView(headerContent, FrameLayout.LayoutParams(match, wrap))
        constrained(headerView, wrap)
        headerContainer.addView(headerView)
        headerBottomView.id = View.generateViewId()
        constrained(headerBottomView, wrap).apply {
            topToTop = ConstraintLayout.LayoutParams.UNSET
            topToBottom = headerView.id
        }
        headerContainer.addView(headerBottomView)
        headerContainer.addView(bgVideoStub.viewStub, ConstraintLayout.LayoutParams(match, wrap))
        appBarLayout.addView(headerContainer, AppBarLayout.LayoutParams(match, wrap).apply {
            scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        })
        appBarLayout.addView(topSnippetsRecyclerView, AppBarLayout.LayoutParams(match, wrap))
        toolbarView.addView(toolbarBackground, FrameLayout.LayoutParams(match, match))
        toolbarView.addView(collapseView, FrameLayout.LayoutParams(match, match))
        collapseView.visibility = View.GONE
        appBarLayout.addView(toolbarView, AppBarLayout.LayoutParams(match, wrap))
        appBarLayout.addView(tabLayout, AppBarLayout.LayoutParams(match, wrap))
        root.addView(appBarLayout, CoordinatorLayout.LayoutParams(match, wrap))
        root.addView(viewPager, CoordinatorLayout.LayoutParams(match, match).apply {
            behavior = AppBarLayout.ScrollingViewBehavior()
        })
        val bottom = FrameLayout(context)
        bottom.addView(footerView, FrameLayout.LayoutParams(match, wrap))
        bottom.addView(cartBar, FrameLayout.LayoutParams(match, wrap))
        bottom.addView(bottomButtonBinding.root, FrameLayout.LayoutParams(match, wrap))
        bottom.addView(animatedView, FrameLayout.LayoutParams(match, wrap))
        root.addView(bottom, CoordinatorLayout.LayoutParams(match, wrap).apply {
            gravity = android.view.Gravity.BOTTOM
        })
    }

    override fun getRoot(): View = root
}
