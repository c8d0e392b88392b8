package com.zomato.library.mediakit.reviews.display.common

import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.library.mediakit.reviews.api.ReviewApi
import com.zomato.ui.android.snippets.ActionCompletionListener
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The translation of a review shown in a feed: asks the server for a review in the user's language,
 * and sends the user's verdict on a translation. Each tells its [ActionCompletionListener] whether
 * the call went through.
 */
object ReviewTranslationHelper {

    private val api: ReviewApi by lazy { RetrofitHelper.createRetrofitService(ReviewApi::class.java) }

    @JvmStatic
    fun translateReview(providerReviewId: String, listener: ActionCompletionListener) {
        api.translateReview(providerReviewId).enqueue(CompletionCallback(listener))
    }

    @JvmStatic
    fun sendTranslationFeedback(
        providerReviewId: String,
        overallRating: Int,
        languageShown: String,
        languageToShow: String,
        selectedFeedback: String,
        listener: ActionCompletionListener
    ) {
        api.sendTranslationFeedback(providerReviewId, overallRating, languageShown, languageToShow, selectedFeedback)
            .enqueue(CompletionCallback(listener))
    }

    /** A successful HTTP answer is a success; anything else, or no answer, a failure. */
    private class CompletionCallback(private val listener: ActionCompletionListener) : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.isSuccessful) listener.onActionSuccess() else listener.onActionFailure()
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            listener.onActionFailure()
        }
    }
}
