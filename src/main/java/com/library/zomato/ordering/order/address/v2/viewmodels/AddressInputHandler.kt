/*
 * Describes a data-binding Observable text input: whether it is enabled, its text, watcher, hint,
 * title, focus listener, and a way to clear it.
 */
package com.library.zomato.ordering.order.address.v2.viewmodels

import android.text.TextWatcher
import androidx.databinding.Observable
import com.application.zomato.login.v2.MultiFocusChangeListener

interface AddressInputHandler : Observable {

    val isInputEnabled: Boolean
    val text: String?
    val inputTextWatcher: TextWatcher?

    val inputHint: String?
    val inputTitle: String?

    val focusChangeListener: MultiFocusChangeListener?

    fun clearInput()
}
