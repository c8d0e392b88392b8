/*
 * Turns the outcome of the server-status call into a Resource on the repository's status LiveData,
 * which the view model's resultLD maps to the server timestamp.
 */
package com.zomato.gamification.trivia.lobby

import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.BaseRetrofitCallback
import com.zomato.gamification.trivia.models.TriviaServerStatusResponseData
import retrofit2.Call
import retrofit2.Response

class TriviaServerStatusCallback(val repository: TriviaLobbyRepository) : BaseRetrofitCallback<TriviaServerStatusResponseData>()  {

    override fun onResponseImpl(
        call: Call<TriviaServerStatusResponseData>,
        response: Response<TriviaServerStatusResponseData>
    ) {
        val data = response.body()
        // Only a body whose status is "success" posts success. Otherwise the error carries the
        // body's message, or the raw HTTP message if that is null or blank.
        data?.takeIf { it.status == "success" }?.let {
            repository.status.postValue(Resource.success(it))
        } ?: run {
            repository.status.postValue(
                Resource.error(
                    if (response.body()?.message.isNullOrBlank())
                        response.raw().message
                    else response.body()?.message
                )
            )
        }
    }

    override fun onFailureImpl(call: Call<TriviaServerStatusResponseData>?, t: Throwable?) {
        // A cancelled call posts nothing; any other failure posts an error with no message.
        if (call != null && call.isCanceled) return
        repository.status.postValue(Resource.error())
    }
}
