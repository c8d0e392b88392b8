package com.zomato.chatsdk.chatuikit.rv.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * One choice of the row of answers shown at the foot of the chat (a button): a tap tells
 * [interaction] which choice was picked.
 */
class FooterChoicesVH(private val button: ZButton, val interaction: Interaction?) : RecyclerView.ViewHolder(button) {

    interface Interaction {
        fun onFooterChoicesClicked(item: ButtonData)
    }

    /** The choice shown, null before the first bind. */
    var itemData: ButtonData? = null
        private set

    init {
        button.setOnClickListener(ClickDispatcher(this, 0))
    }

    fun bind(data: ButtonData?) {
        itemData = data
        button.setButtonData(data)
    }
}
