package com.application.zomato.pro.common.snippets.activationCodeBottomSheet

import android.view.View
import android.widget.ProgressBar
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.action.ApiCallActionListener
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import okhttp3.Request

/**
 * Hears the activation-code call that the sheet's button action makes: the sheet's loader shows
 * while it runs; an accepted code closes the sheet (the answer's follow-up action runs on its own),
 * a rejected one shows the server's message and lets the user try again.
 */
class ApplyActivationCodeCallback(private val sheet: ProActivationCodeBottomSheet) : ApiCallActionListener {

    override fun onStarted() {
        showLoader(true)
    }

    override fun onSuccess(response: ApiCallActionResponse?) {
        showLoader(false)
        if (sheet.isAdded) sheet.dismissAllowingStateLoss()
    }

    override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
        showLoader(false)
        if (!sheet.isAdded) return
        sheet.showError(response?.message)
        sheet.submitButton?.isClickable = true
    }

    private fun showLoader(show: Boolean) {
        sheet.view?.findViewById<ProgressBar>(R.id.loader)?.visibility = if (show) View.VISIBLE else View.GONE
    }
}
