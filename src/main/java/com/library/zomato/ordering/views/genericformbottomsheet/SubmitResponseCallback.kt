/*
 * resetLoadingState runs on both paths. It puts the saved text back on whichever bottom button is
 * in use, hides both progress views and calls onSubmitFinished. On success the response is turned
 * into a JSON tree and read as SubmitResponseData, then a success or failure action is chosen and
 * run through the sheet. Any exception on that path is passed to h1.a0 and rerouted to onFailure.
 */
package com.library.zomato.ordering.views.genericformbottomsheet

import android.view.View
import com.application.zomato.R
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.data.GenericFormBottomSheetData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.ApiCallback
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.lib.data.action.ToastActionData

/**
 * Handles the response of the sheet's submit API call and restores the button
 * text that was replaced while the request was running.
 */
class SubmitResponseCallback(
    private val sheet: GenericFormBottomSheet,
    private val apiCallData: ApiCallActionData,
    private val buttonText: CharSequence?,
) : ApiCallback<Any> {

    /**
     * The button is picked by useSecondaryButton; this runs twice when onSuccess throws after
     * resetting and then falls into onFailure.
     */
    fun resetLoadingState() {
        if (sheet.useSecondaryButton) {
            sheet.bottomButton2.text = buttonText
        } else {
            sheet.bottomButton.text = buttonText
        }
        sheet.progress.visibility = View.GONE
        sheet.progress1.visibility = View.GONE
        sheet.onSubmitFinished()
    }

    override fun onSuccess(response: Any) {
        try {
            resetLoadingState()
            val jsonObject =
                ZomatoCrystalUtils.getAdapterGson()
                    .toJsonTree(response)
                    .getAsJsonObject()
            val responseData =
                ZomatoCrystalUtils.getAdapterGson()
                    .fromJson(jsonObject, GenericFormBottomSheetData.SubmitResponseData::class.java)
            // Counts as success when isSuccess is set or a successAction is present; for example,
            // isSuccess false with a successAction still takes this branch.
            if (responseData != null && (responseData.isSuccess || responseData.successAction != null)) {
                // The order is the response's successAction, then the request's successAction,
                // then the last entry of successActionList; dismissSheet follows whichever is
                // picked.
                val action =
                    responseData.successAction
                        ?: apiCallData.successAction
                        ?: responseData.successActionList?.lastOrNull()
                sheet.performAction(action)
                sheet.dismissSheet()
            } else {
                val fallbackAction =
                    responseData!!.failureAction
                        ?: apiCallData.failureAction
                sheet.performAction(fallbackAction)
            }
        } catch (e: Exception) {
            h1.a0(e)
            onFailure(null)
        }
    }

    override fun onFailure(error: Throwable?) {
        // The message depends on connectivity at the moment of failure: the generic error when a
        // network is available, the no-internet text otherwise.
        val toastMessage =
            if (NetworkUtils.isNetworkAvailable()) {
                ResourceHelper.getString(R.string.something_went_wrong_generic)
            } else {
                ResourceHelper.getString(R.string.app_no_internet_message)
            }
        val errorAction =
            ActionItemData(
                actionType = "show_toast",
                actionData = ToastActionData(message = toastMessage),
            )
        // The toast action is performed before the loading state is reset.
        sheet.performAction(errorAction)
        resetLoadingState()
    }
}
