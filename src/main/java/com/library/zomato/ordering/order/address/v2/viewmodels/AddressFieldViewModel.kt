package com.library.zomato.ordering.order.address.v2.viewmodels

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.order.address.v2.models.AddressField

/**
 * One text field of the address form. [validity] is true while the field is focused and still
 * empty (its hint shows then); focus changes and edits reach [listener] with the field's identifier.
 */
class AddressFieldViewModel(val listener: Listener) {

    interface Listener {
        fun onFieldFocused(identifier: String, text: String?)
        fun onFieldBlurred(identifier: String, text: String?)
        fun onFieldTextChanged(identifier: String, text: String, oldText: String)
    }

    var addressField: AddressField? = null
        private set

    var hasFocus: Boolean = false

    val validity: MutableLiveData<Boolean> = MutableLiveData(false)

    var inputText: String? = null
        private set

    fun setItem(field: AddressField?) {
        addressField = field
        inputText = field?.data
        validity.value = hasFocus && TextUtils.isEmpty(inputText)
    }

    fun onTextChanged(text: String) {
        val field = addressField ?: return
        val oldText = inputText.orEmpty()
        if (oldText == text) return
        inputText = text
        field.data = text
        validity.value = hasFocus && TextUtils.isEmpty(text)
        listener.onFieldTextChanged(field.identifier, text, oldText)
    }
}
