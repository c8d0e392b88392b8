package com.zomato.library.editiontsp.redeem

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.library.editiontsp.EditionApiService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

/**
 * Fetches the redeem sheet's page and posts the redeem request. Each result (loading, then success
 * or error) is posted to [pageLiveData] or [postLiveData].
 */
class EditionRedeemRepository(private val apiService: EditionApiService) {

    val pageLiveData = MutableLiveData<Resource<EditionRedeemResponse>>()

    val postLiveData = MutableLiveData<Resource<EditionRedeemPostResponse>>()

    /** Asks for the redeem page again; the page call in flight, if any, is dropped. */
    fun fetchRedeemPage() {
        pageCall?.cancel()
        pageLiveData.postValue(Resource.loading())
        pageCall = apiService.getRedeemPage(redeemPageUrl).also {
            it.enqueue(PageCallback(pageLiveData))
        }
    }

    /** Sends the redeem request with [params] as its JSON body. */
    fun postRedeem(params: Map<String, String?>) {
        postLiveData.postValue(Resource.loading())
        val body = JSONObject().apply {
            params.forEach { (key, value) -> if (value != null) put(key, value) }
        }.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        apiService.postRedeem(redeemSubmitUrl, body).enqueue(PostCallback(postLiveData))
    }

    private var pageCall: Call<EditionRedeemResponse>? = null

    /** Only status "success" counts as success; a cancelled call posts nothing. */
    private class PageCallback(
        private val liveData: MutableLiveData<Resource<EditionRedeemResponse>>
    ) : ApiCallback<EditionRedeemResponse>() {

        override fun onResponseImpl(call: Call<EditionRedeemResponse>, response: Response<EditionRedeemResponse>) {
            val body = response.body()
            if (body?.status == "success") {
                liveData.postValue(Resource.success(body))
            } else {
                liveData.postValue(Resource.error(body?.message ?: response.message()))
            }
        }

        override fun onFailureImpl(call: Call<EditionRedeemResponse>, t: Throwable) {
            if (call.isCanceled) return
            liveData.postValue(Resource.error(t.message))
        }
    }

    /**
     * A body whose status is not "success" is still passed on as the error's data, so its alert
     * and message reach the sheet.
     */
    private class PostCallback(
        private val liveData: MutableLiveData<Resource<EditionRedeemPostResponse>>
    ) : ApiCallback<EditionRedeemPostResponse>() {

        override fun onResponseImpl(call: Call<EditionRedeemPostResponse>, response: Response<EditionRedeemPostResponse>) {
            val body = response.body()
            if (body?.status == "success") {
                liveData.postValue(Resource.success(body))
            } else {
                liveData.postValue(Resource.error(body?.message ?: response.message(), body))
            }
        }

        override fun onFailureImpl(call: Call<EditionRedeemPostResponse>, t: Throwable) {
            liveData.postValue(Resource.error(t.message))
        }
    }

    companion object {
        val redeemPageUrl: String
            get() = "${ZomatoCrystalUtils.getNetworkSecret()}gw/edition/v1/redeem/page"

        val redeemSubmitUrl: String
            get() = "${ZomatoCrystalUtils.getNetworkSecret()}gw/edition/v1/redeem/submit"
    }
}
