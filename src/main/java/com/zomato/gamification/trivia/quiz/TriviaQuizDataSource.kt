package com.zomato.gamification.trivia.quiz

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.gamification.trivia.TriviaApiService
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig
import com.zomato.gamification.trivia.models.TriviaQuizQuestionCountResponseData

/**
 * The quiz's calls and their outcomes: the page [config] (its urls may be missing, callers then
 * use the defaults), the [apiService] they go through, and the live results the callbacks post.
 */
class TriviaQuizDataSource(
    val config: TriviaGenericPageConfig?,
    val apiService: TriviaApiService
) {
    /** The answer to a submitted option (loading is posted when it is sent). */
    val submitResult = MutableLiveData<Resource<TriviaQuizQuestionCountResponseData?>>()

    /** The question count answer for the current question. */
    val questionCountResult = MutableLiveData<Resource<TriviaQuizQuestionCountResponseData?>>()

    /** The result of the answered question (loading is posted when it is asked for). */
    val resultLiveData = MutableLiveData<Resource<TriviaQuizQuestionCountResponseData?>>()
}
