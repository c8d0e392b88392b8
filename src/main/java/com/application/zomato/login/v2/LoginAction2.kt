package com.application.zomato.login.v2

import com.application.zomato.login.LoginOptionButtonV2

/**
 * Commands the login view model posts to its actionLiveData for the screen to act on. Singletons
 * carry no data; data classes carry the values each command needs.
 */
sealed class LoginAction2 {
    data class UpdateCountryIdAndCode(val countryId: Int, val countryCode: String) : LoginAction2()
    data class ShowToast(val text: String) : LoginAction2()
    object RetryAction : LoginAction2()
    object DismissAction : LoginAction2()
    object CancelAction : LoginAction2()
    object SubmitAction : LoginAction2()
    object BackAction : LoginAction2()
    data class OpenMoreLoginBottomSheet(
        val moreLoginOptions: List<LoginOptionButtonV2>
    ): LoginAction2()
    data class UpdateMobileText(val mobileText: String) : LoginAction2()
    object ShowPhoneField: LoginAction2()
    object HideKeyboardAction : LoginAction2()
    /**
     * An OTP request needs the typed number, the selected country id and the package name.
     */
    data class FetchOtpForMobile(
        val mobileText: String,
        val countryId: Int,
        val packageName: String,
    ): LoginAction2()
    /**
     * Posted when the phone field gains focus with an already valid number; ShowPhoneField is
     * posted otherwise.
     */
    object PhoneNumberValidAction : LoginAction2()
    data class UpdatePhoneNumberEditText(
        val phoneNo: String
    ) : LoginAction2()

    object CloseAction : LoginAction2()

    object ResendAction : LoginAction2()
}
