package com.application.zomato.otpBottomSheet

import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionCompletionCallback
import okhttp3.Request

/**
 * Hears the submit call of [sheet]: the bottom button shows its loader while the code is checked;
 * an accepted code closes the sheet, a rejected one leaves it open for another try.
 */
class OtpBottomSheetActionListener(val sheet: OTPBottomSheet) : ActionCompletionCallback {

    override fun onStarted() {
        if (sheet.isAdded) sheet.submitButton.showLoader(true)
    }

    override fun onSuccess(response: APICallMultiActionResponse?) {
        if (!sheet.isAdded) return
        sheet.submitButton.showLoader(false)
        sheet.dismissAllowingStateLoss()
    }

    override fun onFailure(response: APICallMultiActionResponse?, request: Request?) {
        if (sheet.isAdded) sheet.submitButton.showLoader(false)
    }
}
