package com.application.zomato.bookmarks.views.snippets.vr

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.zomato.commons.network.Resource
import com.zomato.gamification.trivia.models.TriviaLobbyEventTimelineResponse

/** Live data derived from a page response by a numbered mapping. */
object SnippetLiveDataUtils {

    /**
     * A live data following [source] through mapping [kind]:
     * 21: a trivia game's event timeline response gives its timeline (the events by the second
     * they start at) once it loaded; loading and errors keep the timeline known before.
     */
    @JvmStatic
    fun <T> mapLiveData(kind: Int, source: LiveData<T>): MediatorLiveData<Any?> {
        val result = MediatorLiveData<Any?>()
        result.addSource(source, Observer<T> { value ->
            when (kind) {
                21 -> {
                    val resource = value as Resource<*>?
                    if (resource?.status == Resource.Status.SUCCESS) {
                        result.value = (resource.data as TriviaLobbyEventTimelineResponse?)?.eventTimeline
                    }
                }
            }
        })
        return result
    }
}
