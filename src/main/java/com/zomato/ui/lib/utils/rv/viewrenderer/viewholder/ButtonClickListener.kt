package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.View
import com.application.zomato.R
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType4Data

/**
 * Click of the bottom button of a type 4 background ([item]), the header one ([container] 1) or
 * the footer one ([container] 0): runs the button through [holder]. A tap is ignored while that
 * container is faded out, as taps around the rail are.
 */
class ButtonClickListener(
    private val holder: HorizontalListOverlayViewHolder,
    private val item: BGLayoutType4Data,
    private val container: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val id = if (container == 1) R.id.type_4_container else R.id.type_4_footer_container
        val parent = holder.itemView.findViewById<View>(id)
        if (parent != null && parent.alpha <= 0f) return
        holder.onActionButtonClicked(item.bottomButton)
    }
}
