package com.library.zomato.ordering.order.address.v2.viewmodels

import com.zomato.commons.common.EventLiveData
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * Holds the callbacks of the address form's field list. [Interaction] is the confirm-location
 * screen's side (address fields are edited through AddressFieldsView.Interaction, so it adds
 * nothing); [Listener] is the save-address screen's side: the edits of each form field.
 */
class EditionKycListObserver {

    interface Interaction

    interface Listener {
        /** Fires when a field of a form that cannot be edited is touched. */
        val formDisabledEvent: EventLiveData<Unit>

        fun onFieldEditStarted(identifier: String, text: String)

        fun onFieldEditEnded(identifier: String, text: String)

        fun onFieldTextChanged(identifier: String, text: String, oldText: String)

        /** A field that cannot be edited was tapped. */
        fun onDisabledFieldClicked(identifier: String?)

        fun onChangeButtonClicked(buttonData: ButtonData)
    }
}
