/*
 * Copies each edit of the name field into the personal details view model's name. A null text
 * leaves the stored name as it was.
 */
package com.application.zomato.login.v2

import android.text.Editable
import android.text.TextWatcher

class PersonalDetailsTextWatcher(
    private val fragment: PersonalDetailsFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val viewModel = fragment.viewModel
        s?.let { viewModel.name = it.toString() }
    }

    override fun afterTextChanged(s: Editable?) {}
}
