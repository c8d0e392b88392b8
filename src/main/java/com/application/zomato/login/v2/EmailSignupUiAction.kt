/*
 * Actions the email signup view model posts for its fragment to carry out.
 */
package com.application.zomato.login.v2

sealed class EmailSignupUiAction{
    object OnScreenLoaded: EmailSignupUiAction()
    /**
     * Carries whether the submit button should be on.
     */
    data class UpdateButtonState(val isEnabled: Boolean): EmailSignupUiAction()
    object OnBackPressed: EmailSignupUiAction()
    data class HandleSubmitButtonClicked(val nameText: String): EmailSignupUiAction()
}
