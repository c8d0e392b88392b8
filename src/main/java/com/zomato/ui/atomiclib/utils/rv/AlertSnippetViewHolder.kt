package com.zomato.ui.atomiclib.utils.rv

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.button.ButtonData

/** The holder of an alert snippet row; its buttons' actions go to [actionHandler]. */
open class AlertSnippetViewHolder(
    view: View,
    val actionHandler: ActionHandler
) : RecyclerView.ViewHolder(view) {

    /** Carries out the action of an alert button. */
    fun interface ActionHandler {
        fun handleAction(button: ButtonData?)
    }
}
