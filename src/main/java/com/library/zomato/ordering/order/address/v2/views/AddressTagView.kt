package com.library.zomato.ordering.order.address.v2.views

import com.library.zomato.ordering.order.address.v2.models.AddressTag

/**
 * The row of address tags ("Home", "Work", "Other" with its own name) of the save-address form.
 * [Listener] hears the picks and the custom tag being typed.
 */
class AddressTagView {

    interface Listener {
        fun onTagChanged(tag: AddressTag, isSelected: Boolean)

        /** The value of a tag that carries a default text changed. */
        fun onDefaultTagValueChanged(tag: AddressTag?, value: String)

        fun onStartedAddingTag(tag: AddressTag, value: String)

        fun onEndAddingTag(tag: AddressTag, value: String)

        /** A tag was tapped while the form cannot be edited. */
        fun onTagClickedWhileDisabled()
    }
}
