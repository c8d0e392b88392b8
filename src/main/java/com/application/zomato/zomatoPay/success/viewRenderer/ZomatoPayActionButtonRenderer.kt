/*
 * Draws each action button row as one full-width button with the row's title as its text. A tap
 * turns the row's deeplink into a deeplink action and hands it to the renderer's item utility.
 */
package com.application.zomato.zomatoPay.success.viewRenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.recyclerViews.universalRV.models.ActionButtonData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.data.action.DeeplinkActionData

/** Renders an action button row of the pay success page ([ActionButtonData]): its title; a tap opens its deeplink through [itemUtility]. */
class ZomatoPayActionButtonRenderer(
    private val itemUtility: ZomatoPayButtonRenderer.ItemUtility?
) : UniversalViewRenderer<ActionButtonData, ZomatoPayActionButtonRenderer.ViewHolder>(ActionButtonData::class.java) {

    class ViewHolder(val button: ZButton) : RecyclerView.ViewHolder(button)

    /**
     * The button itself is the row's view: as wide as the list and as tall as its content.
     */
    override fun createViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(ZButton(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    })

    override fun bindView(item: ActionButtonData, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.button.text = item.title
        holder.button.setOnClickListener {
            // The deeplink is read from the bound row at tap time. A tap does nothing when the row
            // has no deeplink or the renderer was made without an item utility.
            item.deeplink?.let { itemUtility?.handleButtonClickInteraction(ActionItemData("deeplink", DeeplinkActionData(it))) }
        }
    }
}
