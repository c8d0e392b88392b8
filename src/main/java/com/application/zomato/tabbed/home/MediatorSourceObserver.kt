package com.application.zomato.tabbed.home

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.zomato.commons.network.Resource

/**
 * A source of [target]; [kind] says which source it is and what it posts:
 * 12: the trivia lobby page load behind the lobby's video. A failed load leaves no video to play,
 * so the video is cleared; other states leave it to the event timeline source.
 */
class MediatorSourceObserver(target: MediatorLiveData<*>, private val kind: Int) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    private val target = target as MediatorLiveData<Any?>

    override fun onChanged(value: Any?) {
        when (kind) {
            12 -> {
                if ((value as Resource<*>?)?.status == Resource.Status.ERROR) {
                    target.postValue(null)
                }
            }
        }
    }
}
