/*
 * Loads the trivia cart page and exposes it as one LiveData of resources, loading first, then
 * success or error. The cart view model derives its overlay, toolbar, footer, items and payment
 * data from that same LiveData.
 */
package com.zomato.gamification.trivia.cart

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.BaseRetrofitCallback
import com.zomato.gamification.GamificationUrls
import com.zomato.gamification.trivia.TriviaApiService
import com.zomato.gamification.trivia.generic.TriviaGenericRepository
import com.zomato.gamification.trivia.models.TriviaCartResponseModel
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig
import retrofit2.Call
import retrofit2.Response

/** The trivia cart's data: the cart page ([cartData]) from the page config's primary url. */
class TriviaCartRepository(
    val config: TriviaGenericPageConfig,
    val apiService: TriviaApiService
) : TriviaGenericRepository {

    val cartData = MutableLiveData<Resource<TriviaCartResponseModel>>()

    override fun getPageResponseLD(): MutableLiveData<Resource<TriviaCartResponseModel>> = cartData

    /** Loads the cart page; [pageId] is sent only when set. Posts loading first. */
    fun fetchCartData(pageId: String?) {
        val params = HashMap<String, String>()
        pageId?.let { params["page_id"] = it }
        // postValue works from any thread, and observers see loading before any result.
        cartData.postValue(Resource.loading())
        val url = config.apiGetPrimaryURL
        // A relative url gets the base url in front, so "trivia/cart" becomes
        // GamificationUrls.baseUrl + "trivia/cart"; a full http or https url is used as is.
        val absolute = if (url.startsWith("http://") || url.startsWith("https://")) url else GamificationUrls.baseUrl + url
        apiService.fetchCartData(absolute, params).enqueue(object : BaseRetrofitCallback<TriviaCartResponseModel>() {
            override fun onResponseImpl(call: Call<TriviaCartResponseModel>, response: Response<TriviaCartResponseModel>) {
                val body = response.body()
                // A reply counts as success when the HTTP call succeeded, the body is present and
                // its status is missing or exactly "success". A 200 reply with status "failed"
                // posts an error carrying the body's message, or the HTTP message when the body
                // has none.
                if (response.isSuccessful && body != null && (body.status == null || body.status == "success")) {
                    cartData.postValue(Resource.success(body))
                } else {
                    cartData.postValue(Resource.error(body?.message ?: response.message()))
                }
            }

            override fun onFailureImpl(call: Call<TriviaCartResponseModel>, t: Throwable?) {
                // A cancelled call posts nothing, so the last posted value, loading, stays.
                if (call.isCanceled) return
                cartData.postValue(Resource.error(t?.message))
            }
        })
    }
}
