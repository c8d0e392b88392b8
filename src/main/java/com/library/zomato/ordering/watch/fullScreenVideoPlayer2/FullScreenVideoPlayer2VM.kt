package com.library.zomato.ordering.watch.fullScreenVideoPlayer2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.video.ShareData

/**
 * State of the full screen player (type 2): the playlist's title, its rows (one a video), the
 * index of the video that plays first, and what the share button shares.
 */
class FullScreenVideoPlayer2VM(
    private val shareData: ShareData?,
    playlistData: PlaylistData?
) : ViewModel() {

    /** The loader / error overlay over the list. */
    val overlayData = NitroOverlayData()

    private val _pageTitle = MutableLiveData<ZTextData?>(
        ZTextData.create(25, playlistData?.title, textColor = R.color.sushi_black)
    )
    val pageTitle: LiveData<ZTextData?> = _pageTitle

    private val _rvItems = MutableLiveData<List<UniversalRvData>>()
    val rvItems: LiveData<List<UniversalRvData>> = _rvItems

    /** The index of the video that plays first (0 when the playlist names none). */
    val activeIndex: Int = playlistData?.activeIndex ?: 0

    /** What the share button shares; null hides the button. */
    fun getShareData(): ShareData? = shareData

    /** Shows [items] as the playlist. */
    fun setItems(items: List<UniversalRvData>) {
        _rvItems.value = items
    }

    class Factory(
        private val shareData: ShareData?,
        private val playlistData: PlaylistData?
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            FullScreenVideoPlayer2VM(shareData, playlistData) as T
    }
}
