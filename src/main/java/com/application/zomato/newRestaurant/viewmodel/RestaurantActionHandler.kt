package com.application.zomato.newRestaurant.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Turns the restaurant page's actions (keyed by the snippet they come from, such as
 * "upload_progress_review") into page events. The restaurant fragment observes [events]: a
 * [Event.RefreshSnippets] redraws that snippet wherever the page shows it, a
 * [Event.LoginRequired] opens login.
 */
class RestaurantActionHandler {

    sealed class Event {
        /** The action needs a signed-in user. */
        object LoginRequired : Event()

        /** Snippet [id] took the new [state]; [payload] and [extras] go with the redraw. */
        class RefreshSnippets(val id: String?, val state: Any?, val payload: Any?, val extras: Any?) : Event()
    }

    private val eventsLiveData = MutableLiveData<Event>()

    val events: LiveData<Event>
        get() = eventsLiveData

    /**
     * Redraws snippet [id] with [state]. Posted, as uploads report their progress from background
     * threads.
     */
    @JvmOverloads
    fun handle(id: String, state: Any? = null, payload: Any? = null, extras: Any? = null) {
        eventsLiveData.postValue(Event.RefreshSnippets(id, state, payload, extras))
    }
}
