package com.zomato.library.mediakit.photos.photos.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zmediakit.photos.photos.model.MediaRepository

/**
 * View model of a media picking screen that listens to the shared [MediaRepository]. While items
 * shared into the app are taken in, the repository puts a loader on [overlayLiveData] and replaces
 * it with an empty overlay once they are selected; when none of them can be used it calls
 * [notifyEmptySelection].
 */
open class MediaViewModel : ViewModel(), MediaRepository.MediaListener {

    /** The overlay the screen shows over its media list; the repository sets it on the main thread. */
    val overlayLiveData = MutableLiveData<NitroOverlayData>()

    /**
     * None of the shared items could be selected: the loader is taken down, so the screen does
     * not keep waiting on a selection that never comes.
     */
    fun notifyEmptySelection() {
        overlayLiveData.value = NitroOverlayData().apply { overlayType = 0 }
    }
}
