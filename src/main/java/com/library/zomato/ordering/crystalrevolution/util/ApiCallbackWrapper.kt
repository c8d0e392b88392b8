package com.library.zomato.ordering.crystalrevolution.util

import android.app.Activity
import android.widget.Toast
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionListener
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import okhttp3.Request

/**
 * Listener of an api_call action run by executeApiCall: [callBack] hears true once the call
 * succeeds and false when it fails. With [shouldHitShowError] true a failure is also shown as a
 * toast on [activity] (the response's message, else the generic error text) while it is alive.
 */
class ApiCallbackWrapper(
    private val callBack: (postedData: Boolean) -> Unit,
    private val apiCallActionData: ApiCallActionData?,
    private val shouldHitShowError: Boolean?,
    private val activity: Activity?,
) : ApiCallActionListener {

    override fun onStarted() = Unit

    override fun onSuccess(response: ApiCallActionResponse?) {
        callBack(true)
    }

    override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
        callBack(false)
        if (shouldHitShowError == true) {
            activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                val message = response?.message?.takeIf { text -> text.isNotBlank() }
                    ?: ResourceHelper.getString(R.string.something_went_wrong_generic)
                Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
