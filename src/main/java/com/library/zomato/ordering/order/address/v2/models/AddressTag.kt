package com.library.zomato.ordering.order.address.v2.models

import java.io.Serializable

/** One tag an address can be saved under ("Home", "Work", ...); [otherTextField] lets the user type a name; [default] marks the always-shown tags. */
data class AddressTag(
    val text: String,
    val title: String,
    val otherTextField: Boolean,
    val id: String,
    /** A default tag ("Home", "Work") rather than one of the extra tags. */
    val default: Boolean = false
) : Serializable {
    /** The tag's id, under the name the form fields are keyed by. */
    val identifier: String
        get() = id
}
