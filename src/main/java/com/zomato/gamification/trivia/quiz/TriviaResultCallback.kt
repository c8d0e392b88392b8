package com.zomato.gamification.trivia.quiz

import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.BaseRetrofitCallback
import com.zomato.gamification.trivia.models.TriviaQuizQuestionCountResponseData
import retrofit2.Call
import retrofit2.Response

/**
 * Posts the result of an answered question to dataSource.resultLiveData: success only for a body
 * whose status is "success", otherwise the body's message (or the HTTP one) as the error.
 */
class TriviaResultCallback(
    private val dataSource: TriviaQuizDataSource
) : BaseRetrofitCallback<TriviaQuizQuestionCountResponseData?>() {

    override fun onFailureImpl(call: Call<TriviaQuizQuestionCountResponseData?>, t: Throwable?) {
        dataSource.resultLiveData.postValue(Resource.error(t?.message))
    }

    override fun onResponseImpl(
        call: Call<TriviaQuizQuestionCountResponseData?>,
        response: Response<TriviaQuizQuestionCountResponseData?>
    ) {
        val body = response.body()
        val result = if (body != null && body.status == "success") {
            Resource.success(body)
        } else {
            val errorMessage = body?.message?.takeIf { it.isNotBlank() } ?: response.message()
            Resource.error(errorMessage)
        }
        dataSource.resultLiveData.postValue(result)
    }
}
