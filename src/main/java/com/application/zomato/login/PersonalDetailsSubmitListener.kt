/*
 * When the personal-details form is submitted, this listener hides the keyboard, reads the typed
 * name and collects an optional WhatsApp consent. If both the hash and the name are non-empty, it
 * submits a CreateUserRequest for the activity's hash. A WhatsappConsentCallback receives the
 * result.
 */
package com.application.zomato.login

import android.text.TextUtils
import android.view.View
import com.application.zomato.data.LoginOTPVerificationUserDetailResponse
import com.zomato.loginkit.model.CreateUserRequest
import com.zomato.ui.android.utils.ViewUtils
import payments.zomato.upibind.sushi.data.LoginAnalytics

class PersonalDetailsSubmitListener(val activity: ZomatoActivity, val response: LoginOTPVerificationUserDetailResponse) : View.OnClickListener {
    override fun onClick(v: View) {
        // Consent stays null unless the response offers the checkbox and the checkbox holds data,
        // so a null value means the question was not shown.
        var isWhatsappConsentGiven: Boolean? = null
        if (response.whatsAppConsentCheckBoxData != null && activity.personalDetails.checkbox.currentData != null && activity.personalDetails.checkbox.currentData?.checkBoxData != null) {
            isWhatsappConsentGiven = activity.personalDetails!!.checkbox.currentData?.checkBoxData?.isChecked
        }
        ViewUtils.hideKeyboard(activity)
        val name = activity.personalDetails.nameField.editText.text
        // An empty hash stops everything, including the analytics event. An empty name is still
        // logged, but it is not submitted.
        if (name != null && !TextUtils.isEmpty(activity.hash)) {
            val nameString = name.toString()
            LoginAnalytics.logEvent(
                "personal_details_submit_tapped",
                "app_login",
                "",
                nameString,
                "",
                ""
            )
            if (!TextUtils.isEmpty(nameString)) {
                val hash = activity.hash
                // The email is passed as an empty string, so only the name and consent come from
                // this form.
                activity.submitLoginDetails(
                    CreateUserRequest(hash, nameString, "", isWhatsappConsentGiven),
                    WhatsappConsentCallback(activity, nameString, isWhatsappConsentGiven),
                    null
                )
            }
        }
    }
}
