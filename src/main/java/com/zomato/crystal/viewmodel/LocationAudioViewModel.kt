package com.zomato.crystal.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The audio note of a delivery location on the order pages: its player and recorder report each
 * change of their state here, and [audioStateChangedLD] tells the page to redraw the note.
 */
class LocationAudioViewModel : ViewModel() {

    private val audioStateChanged = MutableLiveData<Unit>()

    /** Emits once for every change of the note's audio state. */
    val audioStateChangedLD: LiveData<Unit> get() = audioStateChanged

    /** The note's player or recorder changed state. */
    fun onAudioStateChanged() {
        audioStateChanged.postValue(Unit)
    }
}
