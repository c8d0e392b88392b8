/*
 * Renders InputTextDataType4 items as full-width ZInputTextType4 views built in code, one per
 * holder. On every bind it sets the renderer's single interaction and the item's data again, so
 * recycled views never keep an earlier row's state.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputTextDataType4
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.ZInputTextType4

/**
 * A list row showing an amount field ([InputTextDataType4]) as its card; what is typed and taps
 * on the field go to [interaction].
 */
class InputTextItemVR(
    private val interaction: ZInputTextType4.Interaction?
) : UniversalViewRenderer<InputTextDataType4, InputTextItemVR.ViewHolder>(InputTextDataType4::class.java) {

    class ViewHolder(val inputText: ZInputTextType4) : RecyclerView.ViewHolder(inputText)

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val view = ZInputTextType4(parent.context).apply {
            // Match-parent width with wrap-content height makes the field span the row and size to
            // its own content.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return ViewHolder(view)
    }

    override fun bindView(item: InputTextDataType4, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder?.inputText?.apply {
            // This is set on every bind because a recycled holder otherwise keeps whatever an
            // earlier bind gave it.
            setInteraction(interaction)
            setData(item)
        }
    }
}
