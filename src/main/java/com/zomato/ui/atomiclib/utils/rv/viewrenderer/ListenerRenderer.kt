/*
 * Builds one full-width ZButtonWithLoader per holder and sets its click handler once, in
 * createViewHolder. bindView then stores the current row on the holder, so a tap on a recycled
 * holder reports the row it shows now, not the row it was created for. On display, buttonData wins
 * over itemData's title. The spinner follows shouldShowLoader on every bind.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.utils.rv.ActionItemClickListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * Renders [ZButtonItemRendererData] rows as a full-width button that shows a spinner while the
 * row's shouldShowLoader is on. A tap reports the button's click action to [listener].
 */
class ListenerRenderer(
    private val listener: ActionItemClickListener? = null
) : UniversalViewRenderer<ZButtonItemRendererData, ListenerRenderer.ViewHolder>(ZButtonItemRendererData::class.java) {

    class ViewHolder(val button: ZButtonWithLoader) : RecyclerView.ViewHolder(button) {
        /**
         * Set on each bind; it stays null until the first bind, and taps before then report
         * nothing.
         */
        var item: ZButtonItemRendererData? = null
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val button = ZButtonWithLoader(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
        val holder = ViewHolder(button)
        button.setOnClickListener {
            val item = holder.item ?: return@setOnClickListener
            // buttonData's action wins; with both set, itemData's action is never reported, and
            // with neither set the tap does nothing.
            val action = item.buttonData?.clickAction ?: item.itemData?.clickAction
            if (action != null) listener?.onActionItemClicked(action, false)
        }
        return holder
    }

    override fun bindView(item: ZButtonItemRendererData, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.item = item
        if (item.buttonData != null) {
            holder.button.setButtonData(item.buttonData)
        } else {
            holder.button.button.text = item.itemData?.title?.text
        }
        // Runs on every bind, so a recycled holder does not keep the previous row's spinner state.
        holder.button.showLoader(item.shouldShowLoader)
    }
}
