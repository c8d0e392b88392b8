/*
 * Shows a TabSnippetData as a row of TabLayout tabs and reports when the user changes tabs.
 * Construction inflates the layout, checks that the separator and the tab layout exist, then sets
 * the tab layout's indicator, height and selection callback. setData keeps a reference to the data
 * and rebuilds every tab from it. onTabSelected compares the chosen position with the stored
 * selectedPosition, notifies the listener with the new and old positions, then writes the new
 * position back into that same data object.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.horizontaltabs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.EtaBinding
import com.google.android.material.tabs.TabLayout
import androidx.viewbinding.ViewBindings
import com.library.zomato.ordering.utils.OrderingUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class TabSnippetView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    private val listener: OnTabSelectedListener? = null
) : LinearLayout(ctx, attrs, defStyle), TabLayout.OnTabSelectedListener,
    DataBindable<TabSnippetData> {

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    /**
     * Receives the new index first and the previous one second, and is called before
     * selectedPosition has been updated.
     */
    interface OnTabSelectedListener {
        fun onTabSelected(newPosition: Int, oldPosition: Int, snippetData: TabSnippetData)
    }

    private val binding: EtaBinding

    init {
        val view = LayoutInflater.from(ctx).inflate(R.layout.qd_layout_snippet_type_tab, this, false)
        addView(view)
        // Binds the required child views, failing with the id of the first one that is missing
        var missingId = R.id.separator
        val separator = ViewBindings.findChildViewById(view, R.id.separator) as ZSeparator?
        val tabLayout = if (separator != null) {
            missingId = R.id.tab_layout
            ViewBindings.findChildViewById(view, R.id.tab_layout) as TabLayout?
        } else null
        // A missing view ends construction with an exception naming missingId, which names the tab
        // layout only when the separator was found.
        if (separator == null || tabLayout == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = EtaBinding(view as ConstraintLayout, separator, tabLayout, 0)
    }

    private val tabMarginVertical = ResourceHelper.dpToPx(R.dimen.sushi_spacing_mini)
    private val tabMarginHorizontal = ResourceHelper.dpToPx(R.dimen.sushi_spacing_loose)
    private var snippetData: TabSnippetData? = null

    init {
        // Depends on binding from the earlier init block, because Kotlin runs property
        // initializers and init blocks in declaration order.
        with(binding.secondaryView as TabLayout) {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )

            addOnTabSelectedListener(this@TabSnippetView)
            setSelectedTabIndicator(R.drawable.qd_tab_indicator)

            // Fixes the tab layout's height to the size_70 dimension while its width fills the
            // parent.
            params.height = ResourceHelper.dpToPx(R.dimen.size_70)
            params.setMargins(0, 0, 0, 0)
            layoutParams = params
        }
    }

    override fun setData(snippetData: TabSnippetData?) {
        if (snippetData == null) return
        this.snippetData = snippetData
        val tabLayout = binding.secondaryView as TabLayout
        with(tabLayout) {
            // Clears the old tabs so that binding data again on the same view does not add to the
            // previous set.
            removeAllTabs()
            this@TabSnippetView.snippetData?.let {
                OrderingUtils.nullIfEmptyList(it.tabsData)?.forEachIndexed { tabIndex, tabData ->
                    val selected = tabIndex == this@TabSnippetView.snippetData?.selectedPosition
                    val newTab: TabLayout.Tab = newTab()
                    // Passing true for the tab at selectedPosition selects it as it is added, and
                    // TabLayout then calls onTabSelected. Because that position already equals
                    // selectedPosition, the listener is not called. If selectedPosition matches no
                    // index, no tab is asked to be selected.
                    addTab(newTab, tabIndex , selected)
                    newTab.text = tabData.title
                }
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab becomes -1 and is ignored.
        val pos = tab?.getPosition() ?: -1
        if (pos == -1) {
            return
        }
        snippetData?.let {
            val position = it.selectedPosition
            // Example: with selectedPosition 0, tapping tab 2 calls the listener with (2, 0,
            // data), then sets selectedPosition to 2. Tapping tab 2 again changes nothing.
            if (position != pos) {
                listener?.onTabSelected(pos, position, it)
                it.selectedPosition = pos
            }
        }
    }
}
