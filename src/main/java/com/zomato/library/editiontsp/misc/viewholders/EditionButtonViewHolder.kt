package com.zomato.library.editiontsp.misc.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.zomato.library.editiontsp.misc.models.EditionButtonData
import com.zomato.ui.atomiclib.atom.ZButton

/**
 * A row holding one [EditionButtonData]. A disabled button takes no taps; a tap on an enabled one
 * goes to [interaction] with the button and the row's position.
 */
class EditionButtonViewHolder(
    private val button: ZButton,
    val interaction: Interaction,
) : RecyclerView.ViewHolder(button) {

    interface Interaction {
        fun onButtonClicked(buttonData: EditionButtonData, position: Int)
    }

    /** The button shown now. */
    var buttonData: EditionButtonData? = null
        private set

    init {
        button.setOnClickListener { buttonData?.let { interaction.onButtonClicked(it, adapterPosition) } }
    }

    fun bind(data: EditionButtonData?) {
        buttonData = data
        button.setButtonData(data)
        button.isEnabled = data?.isDisabled != true
    }
}
