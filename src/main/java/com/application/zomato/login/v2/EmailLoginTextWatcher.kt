/*
 * Copies each change of the email field into the view model's email and enables the button only
 * while that text is not blank, so spaces alone keep it off.
 */
package com.application.zomato.login.v2

import android.text.Editable
import android.text.TextWatcher

class EmailLoginTextWatcher(
    private val fragment: EmailLoginFragment
) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = fragment.viewModel.run {
        email = s.toString()
        isButtonEnabled.value = email.isNotBlank()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(editable: Editable?) {}
}
