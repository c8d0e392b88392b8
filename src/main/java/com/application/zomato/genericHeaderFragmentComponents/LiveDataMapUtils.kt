package com.application.zomato.genericHeaderFragmentComponents

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.zomato.commons.network.Resource
import com.zomato.gamification.trivia.lobby.TriviaLobbyResponseModel

/** Live data derived from a source by a numbered mapping. */
object LiveDataMapUtils {

    /**
     * A live data following [source] through mapping [kind]:
     * 22: a trivia lobby page load (Resource of TriviaLobbyResponseModel) gives the page's toolbar
     * data once it loaded; loading and errors keep the toolbar shown before.
     */
    @JvmStatic
    fun <T> mapIntLiveData(kind: Int, source: LiveData<T>): MediatorLiveData<Any?> {
        val result = MediatorLiveData<Any?>()
        result.addSource(source, Observer<T> { value ->
            when (kind) {
                22 -> {
                    val resource = value as Resource<*>?
                    if (resource?.status == Resource.Status.SUCCESS) {
                        result.value = (resource.data as TriviaLobbyResponseModel?)?.toolbarData
                    }
                }
            }
        })
        return result
    }
}
