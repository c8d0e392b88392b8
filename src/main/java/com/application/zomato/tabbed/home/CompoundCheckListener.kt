/*
 * Routes a compound button's checked-state change to one of five behaviours, picked by the integer
 * kind given at construction. The untyped target and owner are cast inside each branch, so callers
 * must pair each kind with the matching types or the cast throws. Kinds 0 to 3 handle a gold
 * toggle, a cart checkbox, a filter item and a radio button. Any other kind is handled as a form
 * checkbox.
 */
package com.application.zomato.tabbed.home

import android.widget.CompoundButton
import com.library.zomato.ordering.crystalrevolution.util.handleDeeplinkAction
import com.library.zomato.ordering.menucart.rv.data.cart.CartExtraData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.MultilineRubyCheckBoxViewHolder
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.searchv14.filterv14.viewholders.FilterViewHolderNew
import com.library.zomato.ordering.searchv14.goldtoggle.ToggleData
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButton2Data
import com.zomato.ui.atomiclib.snippets.radiobutton.type2.ZRadioButton2View
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxV1View

class CompoundCheckListener(
    private val target: Any?,
    private val kind: Int,
    private val owner: Any?,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
        when (this.kind) {
            0 -> {
                val toggleData = this.target as ToggleData?
                val activity = this.owner as HomeActivity
                // A deeplink toggle opens its action only when switched on and enabled by the activity
                if (toggleData != null && toggleData.clickAction?.actionData is DeeplinkActionData && checked &&
                    activity.isGoldDeeplinkEnabled == true
                ) {
                    handleDeeplinkAction(toggleData.clickAction, activity)
                } else if (toggleData?.clickAction?.actionType == "refresh_gold_toggle_sub_tabs") {
                    // Stores the new state for both on and off, so the preference always mirrors
                    // the toggle's last position.
                    SharedPrefsHelper.putBoolean("gold_mode_status", checked)
                }
            }

            1 -> {
                val clickListener = this.target as MultilineRubyCheckBoxViewHolder.ClickListener
                val cartExtraData = this.owner as CartExtraData
                // Only the cart item's id and the new state reach the listener, not the button.
                clickListener.onCheckChanged(cartExtraData.id, checked)
            }

            2 -> {
                val filterItem = this.target as FilterObject.FilterItem?
                val viewHolder = this.owner as FilterViewHolderNew
                if (filterItem != null) {
                    // Updates the model before the callbacks below so that both of them see the
                    // new applied state.
                    filterItem.isApplied = checked
                    // Text appearance is restyled only when the item carries no font of its own.
                    if (filterItem.textData?.font == null) {
                        viewHolder.updateTextAppearance(checked)
                    }
                    // The checkbox callback fires before the item-updated callback, and both are
                    // skipped when there is no interaction.
                    viewHolder.interaction?.onCheckBoxChanged(checked, filterItem)
                    viewHolder.interaction?.onFilterItemUpdated(filterItem)
                }
            }

            3 -> {
                val data = this.target as ZRadioButton2Data
                val view = this.owner as ZRadioButton2View
                // Updates the data before notifying so the interaction receives the current
                // selection.
                data.isSelected = checked
                view.interaction?.onRadioButtonChecked(view.textField.editText, data)
            }

            else -> {
                // Every kind other than 0 to 3 falls here, so an unexpected kind is cast as a
                // checkbox model.
                val model = this.target as CheckBoxModel
                val view = this.owner as CheckBoxV1View
                model.isChecked = checked
                view.interaction?.handleFormField(model)
            }
        }
    }
}
