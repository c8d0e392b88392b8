package com.library.zomato.ordering.views

import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionListener
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import okhttp3.Request

/**
 * Hears the api call the input sheet's button posts (ViewHolderClickListener case 28): the loader
 * comes down and the answer's action (else the button action's success or failure action) runs;
 * a success closes the sheet.
 */
class InputTextApiCallListener(private val sheet: InputTextBottomSheet) : ApiCallActionListener {

    private val actionData: ApiCallActionData?
        get() = sheet.feedbackTextInputSnippetData?.bottomButton?.clickAction?.actionData as? ApiCallActionData

    override fun onStarted() = Unit

    override fun onSuccess(response: ApiCallActionResponse?) {
        sheet.onApiCallFinished(response, actionData?.successAction, true)
    }

    override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
        sheet.onApiCallFinished(response, actionData?.failureAction, false)
    }
}
