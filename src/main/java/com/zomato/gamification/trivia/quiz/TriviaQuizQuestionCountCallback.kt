/*
 * Maps the question-count request's outcome to a Resource posted on the data source's
 * questionCountResult, with a bare error on network failure.
 */
package com.zomato.gamification.trivia.quiz

import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.BaseRetrofitCallback
import com.zomato.gamification.trivia.models.TriviaQuizQuestionCountResponseData
import retrofit2.Call
import retrofit2.Response

class TriviaQuizQuestionCountCallback(
    private val dataSource: TriviaQuizDataSource
): BaseRetrofitCallback<TriviaQuizQuestionCountResponseData?>() {
    override fun onFailureImpl(
        call: Call<TriviaQuizQuestionCountResponseData?>,
        t: Throwable?
    ) {
        dataSource.questionCountResult.postValue(Resource.error())
    }

    override fun onResponseImpl(
        call: Call<TriviaQuizQuestionCountResponseData?>,
        response: Response<TriviaQuizQuestionCountResponseData?>
    ) {
        val body = response.body()
        // Success needs both a body and a status of exactly "success"; otherwise the error text is
        // the body's message if it is not blank, else the HTTP reason phrase.
        val result = if (body != null && body.status == "success") {
            Resource.success(body)
        } else {
            val errorMessage = (body?.message)?.takeIf { it.isNotBlank() } ?: response.message()
            Resource.error(errorMessage)
        }
        dataSource.questionCountResult.postValue(result)
    }
}
