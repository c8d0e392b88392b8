package com.application.zomato.otpBottomSheet

import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionCompletionCallback
import okhttp3.Request

/**
 * Hears the resend call of [sheet]: while it runs the resend button waits; once a new code is
 * sent the resend wait starts again, and a failed call lets the user try again at once.
 */
class OtpClickActionCallback(val sheet: OTPBottomSheet) : ActionCompletionCallback {

    override fun onStarted() {
        if (sheet.isAdded) sheet.resendOTPButton.showLoader(true)
    }

    override fun onSuccess(response: APICallMultiActionResponse?) {
        if (!sheet.isAdded) return
        sheet.resendOTPButton.showLoader(false)
        sheet.viewModel.startResendTimer(sheet.otpBottomSheetData?.otpSnippetData?.resendTimer ?: 0L)
    }

    override fun onFailure(response: APICallMultiActionResponse?, request: Request?) {
        if (!sheet.isAdded) return
        sheet.resendOTPButton.showLoader(false)
        sheet.viewModel.resendTimer.value = -1L
    }
}
