/*
 * Lists the actions the login fragment is told to take, as a sealed class so that a when over them
 * can be exhaustive. Data classes carry the values an action needs, and objects stand for actions
 * that need none.
 */
package com.application.zomato.login.v2

import com.application.zomato.login.LoginOptionButtonV2

sealed class LoginFragmentAction {
    data class UpdateCountryIdAndCode(val countryId: Int, val countryCode: String) : LoginFragmentAction()
    data class ShowToast(val text: String) : LoginFragmentAction()
    object RetryAction : LoginFragmentAction()
    object DismissAction : LoginFragmentAction()
    object CancelAction : LoginFragmentAction()
    object SubmitAction : LoginFragmentAction()
    object BackAction : LoginFragmentAction()
    data class OpenMoreLoginBottomSheet(
        val moreLoginOptions: List<LoginOptionButtonV2>
    ): LoginFragmentAction()
    data class UpdateMobileText(val mobileText: String) : LoginFragmentAction()
    object ShowPhoneField: LoginFragmentAction()
    object HideKeyboardAction : LoginFragmentAction()
    /**
     * Carries the typed number, the selected country id and a package name, the same fields an
     * OtpRequest holds for sendOtp.
     */
    data class FetchOtpForMobile(
        val mobileText: String,
        val countryId: Int,
        val packageName: String,
    ): LoginFragmentAction()
    object PhoneNumberValidAction : LoginFragmentAction()
    data class UpdatePhoneNumberEditText(
        val phoneNo: String
    ) : LoginFragmentAction()

    object CloseAction : LoginFragmentAction()

    object ResendAction : LoginFragmentAction()
}
