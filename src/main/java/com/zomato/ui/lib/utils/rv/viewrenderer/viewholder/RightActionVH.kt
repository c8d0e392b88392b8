package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * A row whose right end is a tappable action text ([textView]); a tap reports the row's
 * [rightActionData] to [listener].
 */
class RightActionVH(
    val textView: ZTextView,
    var listener: Interaction? = null
) : RecyclerView.ViewHolder(textView) {

    interface Interaction {
        fun onRightActionClicked(actionItemData: ActionItemData?)
    }

    /** The action the row reports when tapped. */
    var rightActionData: ActionItemData? = null

    init {
        textView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        )
        textView.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        textView.setOnClickListener { listener?.onRightActionClicked(rightActionData) }
    }

    /** Shows [text] as the action and keeps [actionData] for the tap; no text hides the row. */
    fun bind(text: CharSequence?, actionData: ActionItemData?) {
        rightActionData = actionData
        textView.text = text
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
