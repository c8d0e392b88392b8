/*
 * Actions the email form sends: text change, submit, back, consent skip.
 */
package com.application.zomato.login.v2

sealed class EmailFormAction {
    data class UpdateEmailText(val emailText: String) : EmailFormAction()
    data class HandleSubmitButtonClicked(val emailText: String, val nameText: String) : EmailFormAction()
    object NavigateBack : EmailFormAction()
    object SkipConsent : EmailFormAction()
}
