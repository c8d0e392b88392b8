package com.zomato.ui.atomiclib.data.radiobutton

/**
 * What a radio button's server data is matched by: its [id], and the ids of the form fields shown
 * under its group while it is checked ([snippetChildrenIDs]; none unless the data names them).
 */
interface RadioButtonIdentity {
    val id: String?

    val snippetChildrenIDs: List<String>?
        get() = null
}
