package com.zomato.library.editiontsp.misc.repositories

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.BaseRetrofitCallback
import com.zomato.library.editiontsp.misc.interfaces.EditionBaseResponse
import com.zomato.library.editiontsp.misc.models.EditionGenericFormPostResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

/**
 * [body] as a JSON request body. A blank body becomes "{}" and a body that is not a JSON object is
 * sent empty, as the other edition requests do.
 */
internal fun editionJsonBody(body: String?): RequestBody {
    val json = if (body.isNullOrBlank()) "{}" else body
    val requestString = try {
        JSONObject(json).toString()
    } catch (e: JSONException) {
        ""
    }
    return requestString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
}

/**
 * Posts the page response into [liveData]: success only for a body whose status is "success",
 * otherwise an error with the body's message or else the HTTP message.
 */
internal class EditionPageCallback<T : EditionBaseResponse>(
    private val liveData: MutableLiveData<Resource<EditionBaseResponse>>
) : BaseRetrofitCallback<T>() {

    override fun onFailureImpl(call: Call<T>?, t: Throwable?) {
        liveData.postValue(Resource.error())
    }

    override fun onResponseImpl(call: Call<T>, response: Response<T>) {
        val body = response.body()
        if (body != null && body.status == "success") {
            liveData.postValue(Resource.success(body))
        } else {
            liveData.postValue(Resource.error(body?.message ?: response.message()))
        }
    }
}

/** The same rule for the answer to a page submit. */
internal class EditionSubmitCallback(
    private val liveData: MutableLiveData<Resource<EditionGenericFormPostResponse>>
) : BaseRetrofitCallback<EditionGenericFormPostResponse>() {

    override fun onFailureImpl(call: Call<EditionGenericFormPostResponse>?, t: Throwable?) {
        liveData.postValue(Resource.error())
    }

    override fun onResponseImpl(
        call: Call<EditionGenericFormPostResponse>,
        response: Response<EditionGenericFormPostResponse>
    ) {
        val body = response.body()
        if (body != null && body.status == "success") {
            liveData.postValue(Resource.success(body))
        } else {
            liveData.postValue(Resource.error(body?.message ?: response.message()))
        }
    }
}
