package com.zomato.library.editiontsp.dashboard.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.zomato.library.editiontsp.dashboard.models.EditionSwitchData
import com.zomato.ui.atomiclib.atom.ZSwitch

/**
 * An option of the month/category switch on the edition pages. A disabled option (see
 * [EditionSwitchData.isDisabled]) takes no taps; a tap on an enabled one goes to the dashboard
 * through [Listener] or to the rewards page through [Interaction], with the row's position.
 */
class EditionSwitchViewHolder(
    private val switchView: ZSwitch,
    private val listener: Listener? = null,
    private val interaction: Interaction? = null,
) : RecyclerView.ViewHolder(switchView) {

    interface Listener {
        fun onSwitchToggled(snippetData: EditionSwitchData?, position: Int)
        fun onSwitchChecked(snippetData: EditionSwitchData?, position: Int)
    }

    interface Interaction {
        fun onSwitchChanged(data: EditionSwitchData?, position: Int)
        fun onSwitchToggled(data: EditionSwitchData?, position: Int)
    }

    private var data: EditionSwitchData? = null

    init {
        switchView.setOnClickListener {
            listener?.onSwitchToggled(data, bindingAdapterPosition)
            interaction?.onSwitchToggled(data, bindingAdapterPosition)
        }
        switchView.setOnCheckedChangeListener { button, _ ->
            // Only a change made by the user is reported; bind() sets the state silently.
            if (button.isPressed) {
                listener?.onSwitchChecked(data, bindingAdapterPosition)
                interaction?.onSwitchChanged(data, bindingAdapterPosition)
            }
        }
    }

    fun bind(item: EditionSwitchData?) {
        data = item
        switchView.isEnabled = item?.isDisabled != true
    }
}
