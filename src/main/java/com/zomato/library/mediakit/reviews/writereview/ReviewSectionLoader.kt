/*
 * Fetches review sections for a text and an experience type through a Retrofit service, and
 * reports the result to a ReviewSectionListener. Each loadSections call first cancels the call
 * still held in `call`, then stores and enqueues the new one. The listener gets onStart just
 * before enqueueing, then either onSuccess with the body's items or onFailure. Failures caused by
 * cancellation are not reported, and an unsuccessful HTTP response goes through the same failure
 * path.
 */
package com.zomato.library.mediakit.reviews.writereview

import com.zomato.commons.network.retrofit.RetrofitCallback
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.library.mediakit.reviews.api.ReviewApi
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import retrofit2.Call
import retrofit2.Response

class ReviewSectionLoader(var listener: ReviewSectionListener?) {

    /**
     * Holds the latest request so that the next loadSections can cancel it before starting
     * another.
     */
    var call: Call<ReviewSectionItem>? = null
    val api: ReviewApi =
        ZomatoCrystalUtils.createRetrofitService(ReviewApi::class.java) as ReviewApi

    companion object

    interface ReviewSectionListener {
        fun onFailure()
        fun onSuccess(items: List<ReviewSectionItem>?)
        fun onStart()
    }

    fun loadSections(text: String, experienceType: String?) {
        this.call?.cancel()

        // If the service returns no call, nothing is enqueued and the listener gets no callback at
        // all, not even onStart.
        val newCall: Call<ReviewSectionItem>? = this.api.fetchReviewSections(experienceType, text)
        this.call = newCall
        if (newCall != null) {
            this.listener?.onStart()
            newCall.enqueue(object : RetrofitCallback<ReviewSectionItem>() {
                override fun onFailureImpl(call: Call<ReviewSectionItem>?, t: Throwable?) {
                    // Cancelled calls are not reported as failures
                    if (t?.message != "Canceled" && !(call != null && call.isCanceled)) {
                        this@ReviewSectionLoader.listener?.onFailure()
                    }
                }

                override fun onResponseImpl(
                    call: Call<ReviewSectionItem>?,
                    response: Response<ReviewSectionItem>?
                ) {
                    // A raw response that is not successful counts as a failure; with a null
                    // throwable, only the call's cancelled flag can stop onFailure.
                    if (response != null && !response.raw().isSuccessful) {
                        onFailureImpl(call, null)
                        return
                    }
                    if (response != null) {
                        val body: ReviewSectionItem? = response.body()
                        // A successful response with a null body produces no callback at all.
                        if (body != null) {
                            this@ReviewSectionLoader.listener?.onSuccess(body.items)
                        }
                    }
                }
            })
        }
    }

}
