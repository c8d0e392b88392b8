package com.zomato.ui.android.buttons.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.buttons.ZButton

/** A list row holding one [ZButton]; taps go to the [ButtonClickListener]. */
class ZButtonVR(itemView: View, var buttonClickListener: ButtonClickListener?) : RecyclerView.ViewHolder(itemView) {

    /** The row's button: the row itself or the first ZButton inside it. */
    val button: ZButton? = itemView as? ZButton ?: (itemView as? android.view.ViewGroup)?.let { group ->
        (0 until group.childCount).map { group.getChildAt(it) }.firstOrNull { it is ZButton } as? ZButton
    }

    interface ButtonClickListener {
        fun buttonClicked(button: ZButton)
    }
}
