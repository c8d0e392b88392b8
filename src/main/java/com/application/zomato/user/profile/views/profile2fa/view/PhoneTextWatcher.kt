/*
 * Enables the fragment's submit button only while the typed number is valid for the chosen country
 * code and differs from the profile's current phone.
 */
package com.application.zomato.user.profile.views.profile2fa.view

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns

class PhoneTextWatcher(private val fragment: UpdateContact2FAFragment) :
    TextWatcher {
    override fun afterTextChanged(text: Editable?) {
        fragment.binding?.submitButton?.apply {
            val number = text?.toString().orEmpty()
            // Takes the last four characters of the code field, so "+91" stays "+91" and any text
            // shorter than four characters is kept whole.
            val isdCode = fragment.binding?.countryCodeEditText?.editableText?.toString()?.takeLast(4)
            // Numbers for +91 need exactly 10 characters, others a phone pattern of 7 to 15 characters
            val isValidNumber = if (isdCode == "+91") {
                number.length == 10
            } else {
                Patterns.PHONE.matcher(number).matches() && number.length in 7..15
            }
            // With no profile data loaded, phone is null, so any valid number enables the button.
            isEnabled = isValidNumber && text?.toString() != fragment.viewModel.editProfileData?.phone
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
