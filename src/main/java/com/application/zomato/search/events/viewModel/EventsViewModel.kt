package com.application.zomato.search.events.viewModel

import androidx.databinding.BaseObservable
import androidx.lifecycle.ViewModel
import com.application.zomato.search.events.model.EventsHeaderData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.recyclerview.RecyclerViewData

/**
 * The events list page: [adapter] holds the rows; the full-screen [overlayData] shows while nothing
 * is listed yet, the [loaderOverlayData] row at the end while the next page loads.
 */
class EventsViewModel(val repository: EventsRepository?, val adapter: EventsAdapter) : ViewModel() {

    /** The page around the list: told when rows arrive and the page title. */
    interface Listener {
        fun onDataLoaded()
        fun setTitle(title: String)
        fun showOverlay(overlayData: NitroOverlayData)
        fun onFooterStateChanged(state: Int)
    }

    /** The loader row at the end of the list. */
    class LoaderData : NitroOverlayData(), RecyclerViewData {
        override fun getType(): Int = EventsHeaderData.TYPE_LOADER
    }

    /** The page header, bound to the toolbar. */
    class HeaderViewModel : BaseObservable() {
        var headerData: EventsHeaderData? = null
    }

    var listener: Listener? = null
    val headerViewModel = HeaderViewModel()
    val overlayData = NitroOverlayData()
    val loaderOverlayData = LoaderData()

    private var currentFooterState: Int = 0

    /** 0 none, 1 failed (tap to retry), 2 no more events. */
    val footerState: Int
        get() = currentFooterState

    fun showOverlay(data: NitroOverlayData) {
        listener?.showOverlay(data)
    }

    fun hideOverlay() {
        overlayData.overlayType = 0
        listener?.showOverlay(overlayData)
    }

    fun hasLoaderItem(): Boolean = adapter.items.lastOrNull() is LoaderData

    fun removeLoaderItem() {
        if (hasLoaderItem()) adapter.removeItem(adapter.itemCount - 1)
    }

    fun setFooterState(state: Int) {
        currentFooterState = state
        listener?.onFooterStateChanged(state)
    }

    fun loadMore() {
        repository?.loadNextPage()
    }
}
