package com.zomato.gamification.trivia.generic

import androidx.lifecycle.LiveData
import com.zomato.commons.network.Resource

/** The data source of a trivia page: the page's own response, as it loads. */
interface TriviaGenericRepository {

    /** The page response (loading, success or error) as the server last sent it. */
    fun getPageResponseLD(): LiveData<out Resource<*>>
}
