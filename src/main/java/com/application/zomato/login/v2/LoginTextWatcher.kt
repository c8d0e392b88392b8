/*
 * Only afterTextChanged acts: after each edit it stores the field's full text as the login view
 * model's phoneNumber and posts UpdateMobileText with that same text on events.
 */
package com.application.zomato.login.v2

import android.text.Editable
import android.text.TextWatcher

class LoginTextWatcher(
    private val fragment: LoginFragment
) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // ignore
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        // ignore
    }

    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.run {
            phoneNumber = s.toString()
            events.value = LoginFragmentAction.UpdateMobileText(phoneNumber)
        }
    }
}
