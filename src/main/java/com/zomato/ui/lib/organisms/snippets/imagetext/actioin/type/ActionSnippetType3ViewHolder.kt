package com.zomato.ui.lib.organisms.snippets.imagetext.actioin.type

import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/** Holds the type 3 action snippet: a row whose button's click action goes to [interaction]. */
class ActionSnippetType3ViewHolder(
    private val rowView: ImageTextRowView,
    var interaction: Interaction? = null
) : RecyclerView.ViewHolder(rowView) {

    /** Told when the button is clicked, with its click action. */
    interface Interaction {
        fun onActionSnippetType3ButtonClick(clickAction: ActionItemData?)
    }

    private var button: ButtonData? = null

    init {
        rowView.buttonView.setOnClickListener {
            interaction?.onActionSnippetType3ButtonClick(button?.clickAction)
            AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(button)
        }
    }

    fun bind(title: TextData?, subtitle: TextData?, button: ButtonData?) {
        this.button = button
        rowView.bindRow(null, title, subtitle, button)
    }
}
