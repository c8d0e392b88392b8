package com.zomato.ui.lib.data.textfield

/** A field of a form, known by its id. */
interface FormFieldData {
    var id: String?
}
