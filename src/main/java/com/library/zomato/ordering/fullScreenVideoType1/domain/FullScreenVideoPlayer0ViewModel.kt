package com.library.zomato.ordering.fullScreenVideoType1.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.newRestaurant.viewmodel.ResultMapper
import com.library.zomato.ordering.fullScreenVideoType1.data.models.FullScreenVideoPageData
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.video.timeDependant.ZStickyCtaData
import payments.zomato.upibind.sushi.data.ChatEventTracker

/**
 * The full-screen video page: its rows, the call to action pinned under the video, the page's
 * overlay (loading / error with retry) and the events the page acts on (close, add or remove the
 * rows under the video, open a deeplink).
 */
class FullScreenVideoPlayer0ViewModel(val dataProvider: FullScreenVideoDataProvider) : ViewModel() {

    /** The overlay shown over the page; the same instance is updated for each load state. */
    val overlayData = NitroOverlayData()

    /** The page's data, once a load succeeded (null otherwise). */
    val pageDataLD: LiveData<FullScreenVideoPageData?> =
        ChatEventTracker.transformLiveData(dataProvider.pageDataLD, androidx.room.b(10)) as LiveData<FullScreenVideoPageData?>

    val overlayLD: LiveData<NitroOverlayData> =
        ChatEventTracker.transformLiveData(dataProvider.pageDataLD, ResultMapper(this, 3)) as LiveData<NitroOverlayData>

    val itemsLD = MutableLiveData<List<UniversalRvData>>()
    val stickyCtaLD = MutableLiveData<ZStickyCtaData?>()
    val pageEventLD = MutableLiveData<FullScreenVideoPageEvent?>()

    var closeAction: ActionItemData? = null
        private set

    /** Rows added under the video by [addItems], removed again by [removeAddedItems]. */
    private var addedItems: List<UniversalRvData> = emptyList()

    fun loadPage() = dataProvider.provideData()

    fun setPageData(data: FullScreenVideoPageData) {
        closeAction = data.closeAction
        itemsLD.value = SearchItemCurator.curateSnippets(data.results)
        stickyCtaLD.value = data.stickyCta
    }

    fun addItems(items: List<UniversalRvData>) {
        if (items.isEmpty()) return
        addedItems = items
        pageEventLD.value = FullScreenVideoPageEvent.AddItems(items)
    }

    fun removeAddedItems() {
        if (addedItems.isEmpty()) return
        pageEventLD.value = FullScreenVideoPageEvent.RemoveItems(addedItems)
        addedItems = emptyList()
    }

    fun openDeeplink(deeplink: String?) {
        pageEventLD.value = FullScreenVideoPageEvent.OpenDeeplink(deeplink)
    }

    fun onCloseClicked() {
        pageEventLD.value = FullScreenVideoPageEvent.Dismiss
    }

    companion object {
        /** The state the page starts in, before its data arrives. */
        const val DEFAULT_STATE = 0
    }
}
