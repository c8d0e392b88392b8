package com.application.zomato.login.v2

/**
 * What the personal details page shows or does next; its view model sends these on the same stream as
 * [PersonalDetailsEvent].
 */
sealed class PersonalDetailsEvents : PersonalDetailsEvent() {
    /** The continue button is enabled only with a name typed. */
    data class EnableDisableSubmitCta(val shouldEnable: Boolean) : PersonalDetailsEvents()

    /** Shown under the name field. */
    data class ErrorMessage(val message: String?) : PersonalDetailsEvents()

    /** Whether the name change sheet may be shown before the account is made. */
    sealed class GetNameChangeBs : PersonalDetailsEvents() {
        object Error : GetNameChangeBs()
        data class Success(val canTriggerBs: Boolean) : GetNameChangeBs()
    }

    /** The details are done: the login screen makes the account with them. */
    data class TriggerOtpFlow(val flowStarterInfo: LoginAction) : PersonalDetailsEvents()
}

/** The personal details page was submitted: the account is made with [name] and the WhatsApp consent. */
data class SubmitPersonalDetailsAction(val name: String, val whatsappConsent: Boolean?) : LoginAction()
