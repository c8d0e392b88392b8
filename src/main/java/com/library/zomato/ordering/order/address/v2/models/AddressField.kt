package com.library.zomato.ordering.order.address.v2.models

import androidx.lifecycle.MutableLiveData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One text field of the address form as the list shows it: [data] is the prefilled text,
 * [inputType] and [imeOption] go to the EditText, and the live flags drive its error, enabled and
 * focus states.
 */
class AddressField(
    var data: String,
    val id: String,
    val errorText: String,
    val placeHolder: String,
    val isOptional: Boolean,
    val helpText: String,
    val isFieldRequired: MutableLiveData<Boolean>,
    val isActive: MutableLiveData<Boolean>,
    val inputType: Int,
    val imeOption: Int,
    val isFocused: MutableLiveData<Boolean>
) : UniversalRvData {
    /** The field's id, under the name the form keys its fields by. */
    val identifier: String
        get() = id

    /** The error text shown under the field. */
    val errorMessage: String
        get() = errorText
}
