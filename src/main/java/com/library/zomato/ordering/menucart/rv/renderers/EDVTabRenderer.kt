/*
 * Builds each tab view in code: a FrameLayout sized to a share of the list's width, holding a
 * centred title of at most two lines and a hidden bar at its bottom edge, two density-scaled
 * pixels tall. The width is worked out once, when the view holder is created, so rebinding a
 * recycled tab never changes its width. All binding and selection logic is handed to
 * EDVTabViewHolder, which receives the title, the indicator and the callback.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.EDVTabData
import com.library.zomato.ordering.menucart.rv.viewholders.EDVTabViewHolder
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * Renders the combo builder's tabs. [tabCountForWidthRes] is a float dimension resource: how many
 * tabs share the screen width, so each tab is that fraction of the list's width.
 */
class EDVTabRenderer(
    private val callback: EDVTabViewHolder.TabSelectionCallback?,
    private val tabCountForWidthRes: Int
) : UniversalViewRenderer<EDVTabData, EDVTabViewHolder>(EDVTabData::class.java) {

    override fun createViewHolder(parent: ViewGroup): EDVTabViewHolder {
        val context = parent.context
        val density = context.resources.displayMetrics.density
        val value = TypedValue()
        // Only the float field of the result is read, so the resource is expected to be a float
        // dimension. With resolveRefs set to true, a reference is followed to its final value.
        context.resources.getValue(tabCountForWidthRes, value, true)
        val tabCount = value.float
        // Before the list's first layout its width is 0, so the screen width is used instead. For
        // example, 1080 px divided by a tabCount of 2.5 gives tabs 432 px wide.
        val parentWidth = if (parent.width > 0) parent.width else context.resources.displayMetrics.widthPixels
        // A tab count of zero or less would divide into an unusable width, so the tab wraps its
        // content instead.
        val width = if (tabCount > 0f) (parentWidth / tabCount).toInt() else ViewGroup.LayoutParams.WRAP_CONTENT

        val container = FrameLayout(context).apply {
            layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val title = ZTextView(context).apply {
            gravity = Gravity.CENTER
            maxLines = 2
            val vertical = (12 * density).toInt()
            setPadding(0, vertical, 0, vertical)
        }
        container.addView(title, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val indicator = View(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_red_500))
            // INVISIBLE keeps the bar in the layout while hidden. This renderer never makes it
            // visible.
            visibility = View.INVISIBLE
        }
        container.addView(
            indicator,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (2 * density).toInt(), Gravity.BOTTOM)
        )
        return EDVTabViewHolder(container, title, indicator, callback)
    }

    override fun bindView(item: EDVTabData, holder: EDVTabViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }
}
