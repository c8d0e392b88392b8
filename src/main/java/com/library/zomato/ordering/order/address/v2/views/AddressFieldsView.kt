package com.library.zomato.ordering.order.address.v2.views

import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * The address form of the confirm-location screen: its text fields and the address tags under
 * them. [Interaction] is how the form reports edits to the screen's view model.
 */
class AddressFieldsView {

    interface Interaction {
        /** The text of the field [identifier] changed from [oldText] to [text]. */
        fun updateAddressField(identifier: String, text: String, oldText: String)

        /** The text of the tag field [identifier] was committed as [text]. */
        fun updateTagText(identifier: String, text: String)

        /** The tag field [identifier] is being typed into; [text] is its text so far. */
        fun updateTagTextWhileAdding(identifier: String, text: String)

        /** The "change" button next to the picked location was tapped. */
        fun onChangeButtonClicked(buttonData: ButtonData)

        fun onTagChanged(tag: AddressTag, isSelected: Boolean)

        fun onDefaultTagValueChanged(tag: AddressTag?, value: String)

        fun onStartedAddingTag(tag: AddressTag?, value: String)

        fun onEndAddingTag(tag: AddressTag?, value: String)

        /** A tag was tapped while the form cannot be edited. */
        fun onTagClickedWhileDisabled()

        /** A disabled tag named [tagText] was tapped. */
        fun handleDisabledTagTap(tagText: String?)
    }
}
