/*
 * Lays out a row of two equal-width buttons built in code, one per choice of the switcher model.
 * bind keeps the model and sets each button's data. The click listeners read that model at tap
 * time and send the left action to onSwitcherActionClicked and the right one to
 * onRightActionClicked, each with the row's adapter position.
 */
package com.zomato.library.editiontsp.dashboard.viewholders

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.library.editiontsp.dashboard.models.EditionSwitcherModel
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * A [EditionSwitcherModel] row: its left and right choices side by side. A tap on either goes to
 * [interaction] with that choice's action and the row's position.
 */
class EditionSwitcherViewHolder(
    private val layout: LinearLayout,
    val interaction: Interaction,
) : RecyclerView.ViewHolder(layout) {

    interface Interaction {
        fun onSwitcherActionClicked(action: ButtonData?, position: Int)
        fun onRightActionClicked(action: ButtonData?, position: Int)
    }

    private val leftButton = ZButton(layout.context)
    private val rightButton = ZButton(layout.context)

    /** The row shown now. */
    var model: EditionSwitcherModel? = null
        private set

    init {
        layout.orientation = LinearLayout.HORIZONTAL
        // Zero width with weight 1 on both buttons splits the row's width evenly between them.
        layout.addView(leftButton, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        layout.addView(rightButton, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        // adapterPosition is RecyclerView.NO_POSITION (-1) when the row is tapped while it is
        // being removed or rebound.
        leftButton.setOnClickListener { interaction.onSwitcherActionClicked(model?.leftAction, adapterPosition) }
        rightButton.setOnClickListener { interaction.onRightActionClicked(model?.rightAction, adapterPosition) }
    }

    fun bind(data: EditionSwitcherModel?) {
        model = data
        leftButton.setButtonData(data?.leftAction)
        rightButton.setButtonData(data?.rightAction)
    }
}
