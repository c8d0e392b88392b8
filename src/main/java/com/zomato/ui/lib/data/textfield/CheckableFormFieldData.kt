package com.zomato.ui.lib.data.textfield

/** A form field that the user can check. */
interface CheckableFormFieldData {
    var isSelected: Boolean
    var checkable: Boolean
}
