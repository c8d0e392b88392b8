package com.application.zomato.upload

import com.application.zomato.newRestaurant.editorialReview.model.repository.EditorialReviewRepository
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hears the answer of a merchant action on an editorial review ([action]: 0 reject, 1 accept).
 * A successful answer with a body reaches [callback] as onMerchantActionSuccess(action), anything
 * else as onMerchantActionFailed. The upload listeners hear the request (type
 * [REQUEST_TYPE_MERCHANT_ACTION], started by the caller) finish either way.
 */
class EditorialActionCallback(
    private val callback: EditorialReviewRepository.Callback?,
    private val action: Int
) : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            UploadManager.notifyFinished(REQUEST_TYPE_MERCHANT_ACTION, 1, 1, body, 0, false, null)
            callback?.onMerchantActionSuccess(action)
        } else {
            UploadManager.notifyFinished(REQUEST_TYPE_MERCHANT_ACTION, 0, 1, null, 0, false, response.message())
            callback?.onMerchantActionFailed()
        }
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        UploadManager.notifyFinished(REQUEST_TYPE_MERCHANT_ACTION, 0, 1, null, 0, false, t.message)
        callback?.onMerchantActionFailed()
    }

    companion object {
        /** The request type the editorial review page starts the merchant action under. */
        const val REQUEST_TYPE_MERCHANT_ACTION = 9003
    }
}
