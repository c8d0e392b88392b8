/*
 * Renders TabSnippetType5Data as a TabLayout whose tabs are custom TabSnippetItemView instances.
 * setData stores the data, works out the end margin, sets the background, builds the tabs through
 * setupTabs, restores the scroll offset, then sizes the indicator and height and picks the tab
 * mode. bindItems reuses the existing tab views when the item count matches and falls back to
 * setData otherwise. configureTab reads the marginEnd that updateMarginEnd computed, so margins
 * must be worked out before tabs are configured. onLayout repeats updateTabIndicator after every
 * layout pass.
 */
package com.zomato.ui.lib.organisms.snippets.tabsnippet.type5

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.R
import com.google.android.material.tabs.TabLayout
import com.library.zomato.ordering.location.search.ui.CaseDispatchRunnable
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseCustomTabSnippetView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabInteraction
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabMode

class ZTabSnippetType5 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.style.Widget_ZSubTabLayoutStyle,
    override var interaction: TabInteraction? = null,
    tabConfig: TabConfig? = null,
) : BaseCustomTabSnippetView(context, attrs, defStyleAttr, interaction, tabConfig),
    DataBindable<TabSnippetType5Data> {
    init {
        // Used only when the constructor's tabConfig gives no tabHeight; height is only changed if
        // layoutParams is already MarginLayoutParams at construction.
        var tabHeight: Int = context.resources.getDimensionPixelOffset(R.dimen.tab_snippet_type_5_height)

        // Adjust dimensions if margin layout params
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val params = layoutParams.apply {
                this.width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = tabConfig?.tabHeight ?: tabHeight
            }
            layoutParams = params
        }

        // Attach scroll listener
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // View.setOnScrollChangeListener exists only from API 23, so older devices get no
            // scroll listener.
            setOnScrollChangeListener(TabScrollChangeListener(this))
        }

        // Default to scrollable tab mode
        tabMode = TabLayout.MODE_SCROLLABLE
    }

    override fun onTabSelectionChanged(tab: TabLayout.Tab?, isReselected: Boolean) {
        // A null tab maps to -1, so the change is ignored.
        val position = tab?.position ?: -1
        if (position == -1) return

        val itemView = tab?.customView as? TabSnippetItemView
        if (itemView != null) {
            val items = currentData?.items
            val item = items?.getOrNull(position)
            if (item != null) {
                // The item's selected flag takes the isReselected argument; updateTabItem stores
                // the item at the same position and the view is then restyled from that flag, with
                // null treated as unselected.
                item?.isSelected = isReselected
                updateTabItem(position, item)
                itemView.setSelectedState(itemView, item.isSelected ?: false)
            }
        }
    }

    /**
     * Checks whether whole slots of size_88 plus the end margin fit exactly across the screen. For
     * example, a 1080 px screen with a 270 px slot gives 4.0, so the candidate margin is 270 / 4 =
     * 67 and is used only if it beats the default. A 250 px slot gives 4.32, so the default margin
     * is kept.
     */
    fun updateMarginEnd() {
        val screenWidth = ViewUtils2.getScreenWidthPixels(context)
        val viewAllLayout = context.resources.getDimensionPixelOffset(R.dimen.size_88)
        // subTabConfig's defaultMarginEnd, when present, overrides the view's own default in every
        // branch below.
        val endMargin = (currentData as? TabSnippetType5Data)?.subTabConfig?.defaultMarginEnd ?: defaultMarginEnd
        val layoutWidth = viewAllLayout + endMargin

        val numberOfElements = screenWidth.toFloat() / layoutWidth.toFloat()
        // A remainder of zero after % 1 means the screen holds a whole number of slots.
        if (numberOfElements % 1 == 0f) {
            var endMargin = layoutWidth / numberOfElements.toInt()
            if (endMargin > ((currentData as? TabSnippetType5Data)?.subTabConfig?.defaultMarginEnd ?: defaultMarginEnd)) {
                marginEnd = endMargin
            } else {
                marginEnd = (currentData as? TabSnippetType5Data)?.subTabConfig?.defaultMarginEnd ?: defaultMarginEnd
            }
        } else {
            marginEnd = (currentData as? TabSnippetType5Data)?.subTabConfig?.defaultMarginEnd ?: defaultMarginEnd
        }
    }

    fun updateTabIndicator() {
        val tabMode = currentData?.tabConfig?.tabMode
        // With no tab mode in the config, the work is posted to the last tab view inside the tab
        // strip (child 0), so it runs after that view's pending layout.
        if (tabMode == null) {
            val tabCount = tabCount
            if (tabCount > 0) {
                val tabStrip = getChildAt(0) as? ViewGroup
                val tabView = tabStrip?.getChildAt(tabCount - 1)
                tabView?.post(CaseDispatchRunnable(tabView, 16, this))
            }
        } else {
            when (tabMode) {
                // Scrollable mode also stretches the indicator to the full tab width; fixed mode
                // below turns that off.
                TabMode.SCROLLABLE -> {
                    /*
                        CODE TO MAKE TABS MODE AS SCROLLABLE
                     */
                    isTabIndicatorFullWidth = true
                    // Configure TabLayout for scrollable mode
                    this.tabMode = TabLayout.MODE_SCROLLABLE
                }

                TabMode.FIXED -> {
                    /*
                    CODE TO MAKE TABS MODE AS FIXED
                     */
                    isTabIndicatorFullWidth = false
                    // Configure TabLayout for fixed mode
                    this.tabMode = TabLayout.MODE_FIXED
                }

                else -> Unit
            }
        }
    }

    /**
     * The scroll offset is restored before anything else. updateMarginEnd then reads currentData,
     * which at this point still holds the previous data.
     */
    fun bindItems(data: TabSnippetType5Data?) {
        // Restore scroll position
        data?.scrollX?.let {
            scrollX = it
        }

        updateMarginEnd()

        val items = data?.items
        // Any mismatch in tab count, for example 3 tabs and 4 items, or missing data, rebuilds
        // everything through setData.
        if (data == null || items == null || items.size != tabCount) {
            setData(data)
            return
        }

        // When the counts match, each existing tab's item and custom view are updated in place
        // instead of being recreated.
        items.forEachIndexed { index, item ->
            updateTabItem(index, item)

            val tab = getTabAt(index)

            val itemView = tab?.customView as? TabSnippetItemView
            itemView?.setItemData(itemView, item)
        }

        // currentData is replaced only after the views are updated, and refreshTabs then runs
        // against the new data.
        currentData = data
        refreshTabs()
    }

    override fun configureTab(tab: TabLayout.Tab, index: Int, isReselected: Boolean) {
        super.configureTab(tab, index, isReselected)
        // The custom view's parent is the tab's own LinearLayout container, so spacing is set
        // there rather than on the item view.
        val tabView = tab.customView?.parent as? LinearLayout
        tabView?.let {

            // Remove default minimum width
            it.minimumWidth = 0

            val layoutParams = it.layoutParams as? LinearLayout.LayoutParams
            layoutParams?.let { params ->
                it.setPadding(0, 0, 0, 0)
                // Apply margins between the items
                if (index == 0) {
                    // Only the first tab gets a start margin, taken from subTabConfig or else the
                    // view's marginStart; every tab gets the same end margin.
                    params.marginStart = (currentData as? TabSnippetType5Data)?.subTabConfig?.marginStart ?: marginStart
                    params.marginEnd = marginEnd
                } else {
                    params.marginEnd = marginEnd
                }
                params.topMargin = 0
                params.bottomMargin = marginVertical
            }
        }
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        // updateTabIndicator runs on every layout, so the tab mode is reapplied, or the runnable
        // reposted, each time.
        super.onLayout(changed, left, top, right, bottom)

        // Update tab indicator after layout
        updateTabIndicator()
    }

    override fun addTab(
        position: Int,
        newItem: BaseTabSnippetItem,
        tabConfig: TabConfig?,
    ) {
        val itemView =
            TabSnippetItemView(
                context,
                maxLines = (newItem as? TabSnippetItemDataType5)?.titleData?.maxLines ?: 1 > 1,
            )
        itemView.bind(newItem as? TabSnippetItemDataType5, tabConfig)
        val newTab = newTab()
        newTab.setCustomView(itemView)
        // New tabs are always configured as not reselected.
        configureTab(newTab, position, false)
    }

    /**
     * The transparent ripple removes the touch highlight. The white background here is replaced in
     * setData by bgColor when that color resolves.
     */
    override fun applyStyle() {
        clipToPadding = true
        elevation = context.resources.getDimension(R.dimen.sushi_spacing_femto)
        setBackgroundResource(R.color.sushi_white)
        setTabRippleColorResource(android.R.color.transparent)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun setData(data: TabSnippetType5Data?) {
        // currentData is set first so that updateMarginEnd and the later steps read the new
        // subTabConfig and tabConfig.
        currentData = data
        updateMarginEnd()
        // A missing or unresolvable bgColor falls back to white.
        ViewUtils2.resolveColor(context, data?.bgColor).let {
            if (it != null) {
                setBackgroundColor(it)
            } else {
                setBackgroundColor(resources.getColor(R.color.sushi_white))
            }
        }
        setupTabs(data)

        // The scroll offset is restored after setupTabs has built the tabs.
        data?.scrollX?.let {
            scrollX = it
        }

        // indicatorHeight is in dp and converted to px; without it, sushi_spacing_nano is used.
        setSelectedTabIndicatorHeight(
            data?.tabConfig?.indicatorHeight?.let { ViewUtils2.dpToPxSystemInt(it) }
                ?: context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano),
        )

        // Adjust dimensions if margin layout params
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val params = layoutParams.apply {
                // Height comes from subTabConfig first, then tabConfig, then the default type 5
                // dimension.
                this.height = data?.subTabConfig?.tabHeight ?: data?.tabConfig?.tabHeight ?: context.resources.getDimensionPixelOffset(R.dimen.tab_snippet_type_5_height)
            }
            layoutParams = params
        }

        updateTabIndicator()
    }
}
