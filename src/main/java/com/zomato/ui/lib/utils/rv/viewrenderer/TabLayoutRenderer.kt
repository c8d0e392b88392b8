/*
 * Rebuilds a scrollable TabLayout from a TabLayoutRvData item on every bind and writes tab picks
 * back to the item. selectedPosition is read when tabs are added and updated by the listener, so a
 * rebind restores the last pick. The screen hears picks only when the interaction passed in also
 * implements Interaction.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.utils.rv.data.TabLayoutRvData

/** Renders [TabLayoutRvData] as a row of tabs; picking a tab marks it selected and tells the screen. */
class TabLayoutRenderer(
    private val interaction: ViewRendererInteraction? = null
) : UniversalViewRenderer<TabLayoutRvData, TabLayoutRenderer.ViewHolder>(TabLayoutRvData::class.java) {

    /** Hears the tab picked. */
    interface Interaction : ViewRendererInteraction {
        fun onTabSelected(data: TabLayoutRvData, position: Int)
    }

    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(TabLayout(parent.context)) {
        val tabLayout = itemView as TabLayout

        init {
            tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            tabLayout.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Turns off the base's scale animation for this row.
     */
    override fun shouldAddScaleAnimation(): Boolean = false

    override fun createViewHolder(parent: ViewGroup) = ViewHolder(parent)

    override fun bindView(item: TabLayoutRvData, holder: ViewHolder?) {
        super.bindView(item, holder)
        val tabLayout = holder?.tabLayout ?: return
        // Listeners are cleared before the tabs are removed and added again. Otherwise the old
        // listener could hear selection changes caused by the rebuild and write them into the
        // previously bound item.
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.removeAllTabs()
        // A tab is marked selected only when its index equals selectedPosition; an out-of-range
        // value, such as 5 with three tabs, marks none in this loop.
        item.tabs.orEmpty().forEachIndexed { index, title ->
            tabLayout.addTab(tabLayout.newTab().setText(title.text), index == item.selectedPosition)
        }
        // The listener is attached after the tabs exist, so the selection made while adding them
        // does not reach the screen.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                item.selectedPosition = tab.position
                (interaction as? Interaction)?.onTabSelected(item, tab.position)
            }

            // Unselect and reselect events are ignored.
            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }
}
