/*
 * Shows one tab's plan items in a vertical nested list and passes item clicks on to a listener.
 * PlanWidgetSnippetType2Renderer renders the rows and calls back into this holder through the
 * Interaction methods to get the selected id and the colors. The holder forwards those questions
 * to PlanWidgetActions, using tabData's id to resolve the selected id. On a click, it first
 * reports the selection with the tab id and then sends every row a selection payload so each row
 * can redraw.
 */
package com.zomato.ui.lib.organisms.snippets.planwidget.type2

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.application.zomato.newRestaurant.models.data.v14.AppUtils
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class PlanWidgetSnippetType2ViewHolder(itemView: View, val listener: PlanWidgetActions?, position: Int) :
    RecyclerView.ViewHolder(itemView), PlanWidgetSnippetType2ItemView.Interaction {
    val adapter =
        UniversalAdapter(listOf(PlanWidgetSnippetType2Renderer(this)))
    var tabData: PlanWidgetSnippetType2TabData? = null

    /**
     * The tab id and the listener's answer are both wrapped in nonNullString, so a null tabData,
     * id or listener still yields a String.
     */
    override fun getSelectedItemId(): String {
        return ListUtils.nonNullString(listener?.resolveTabId(ListUtils.nonNullString(tabData?.id)))
    }

    override fun getColorConfiguration(): PlanWidgetSnippetType2ColorConfigurationData? {
        return listener?.getColorConfiguration()
    }

    init {
        // The safe call means a layout without recycler_view skips this setup without an error.
        itemView.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            // The qualified this is needed because inside apply, a bare adapter would refer to the
            // RecyclerView's own adapter property.
            adapter = this@PlanWidgetSnippetType2ViewHolder.adapter
            addItemDecoration(SpacingItemDecoration(itemView))
        }
    }

    override fun onItemClicked(data: PlanWidgetSnippetType2ItemData) {
        listener?.onItemSelected(data, tabData?.id)
        // Every item gets the selection payload so it can refresh its selected state.
        PlanWidgetSnippetType2SelectionPayload(ListUtils.nonNullString(data.id)).apply {
            adapter.items.forEachIndexed { position, _ ->
                adapter.notifyItemChanged(position, this)
            }
        }
    }

    interface PlanWidgetActions {
        fun resolveTabId(id: String): String
        fun onItemSelected(data: PlanWidgetSnippetType2ItemData, tabId: String?)
        fun getColorConfiguration(): PlanWidgetSnippetType2ColorConfigurationData?
    }

    private class SpacingItemDecoration(private val itemView: View) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.apply {
                // Only the horizontal insets are set, both to the plan_widget_spacing dimension,
                // and top and bottom keep whatever super set.
                left = AppUtils.resolveViewDimen(itemView, "itemView.context", R.dimen.plan_widget_spacing)
                right = left
            }
        }
    }
}
