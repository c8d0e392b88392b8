/*
 * Copies each edit of the email field into the signup view model and posts a button-state action
 * on every change, so the view model holds the latest text.
 */
package com.application.zomato.login.v2

import android.text.Editable
import android.text.TextWatcher

class EmailSignupTextWatcher constructor(
    private val fragment: EmailSignupFragment
) : TextWatcher{
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val viewModel = fragment.viewModel
        val email = s.toString()
        viewModel.email = email
        // Only the length counts: "ab" disables the button and "a@b" enables it, with no check of
        // the address format.
        val isEnabled = email.length >= 3
        viewModel.events.value = EmailSignupUiAction.UpdateButtonState(isEnabled)
    }

    override fun afterTextChanged(s: Editable?) {
    }


}
