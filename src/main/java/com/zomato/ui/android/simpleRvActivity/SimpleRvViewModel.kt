package com.zomato.ui.android.simpleRvActivity

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewMvvmAdapter
import com.zomato.ui.atomiclib.utils.viewmodel.RecyclerViewViewModel

/**
 * The model of a simple list screen: subclasses give the adapter and may give a layout manager
 * (a vertical list by default) and a scroll listener; [setupRecyclerView] attaches them.
 *
 * It also keeps the screen's overlay (a loader, shimmer or error over the whole screen, see
 * [overlayData]) and the overlay row at the end of the list (a loader while the next page comes,
 * or an error with retry, see [bottomOverlayData]).
 */
abstract class SimpleRvViewModel : RecyclerViewViewModel() {

    abstract fun createAdapter(): RecyclerViewMvvmAdapter

    /** The list's adapter, created on first use. */
    @get:JvmName("getListAdapter")
    val adapter: RecyclerViewMvvmAdapter by lazy { createAdapter() }

    override fun getAdapter(): RecyclerViewMvvmAdapter = adapter

    /** The list's layout manager; null for a vertical list. */
    open fun getLayoutManager(context: Context): RecyclerView.LayoutManager? = null

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager? =
        getLayoutManager(context) ?: LinearLayoutManager(context)

    /** The list's scroll listener; none by default. */
    open fun getScrollListener(): RecyclerView.OnScrollListener? = null

    override fun createScrollListener(): RecyclerView.OnScrollListener? = getScrollListener()

    /** Attaches [recyclerView] to this model's layout manager, adapter and scroll listener. */
    open fun setupRecyclerView(recyclerView: RecyclerView) {
        attachRecyclerView(recyclerView)
    }

    private var screenOverlay: NitroOverlayData = NitroOverlayData()

    /** The overlay over the whole screen; change it and pass it to [setOverlayData] to show the change. */
    val overlayData: NitroOverlayData
        get() = screenOverlay

    /** Same as [overlayData]. */
    val overlay: NitroOverlayData
        get() = screenOverlay

    /** Shows [data] as the screen's overlay (type 0 hides it). */
    fun setOverlayData(data: NitroOverlayData) {
        screenOverlay = data
        notifyChange()
    }

    /** Same as [setOverlayData]. */
    fun setOverlay(data: NitroOverlayData) = setOverlayData(data)

    /** Hides the screen's overlay, with the loader it may show. */
    fun hideProgressBar() {
        screenOverlay.overlayType = NitroOverlayData.OVERLAY_TYPE_NONE
        setOverlayData(screenOverlay)
    }

    /** The one overlay row the list ends with while a next page loads or after it failed. */
    val bottomOverlayData: UniversalOverlayData = UniversalOverlayData()

    /** Whether the list's last row is an overlay row (loader or error). */
    fun isLastItemOverlay(): Boolean = adapter.getItem(adapter.itemCount - 1) is NitroOverlayData

    /** Removes the overlay row at the end of the list, when there is one. */
    fun removeFooter() {
        if (isLastItemOverlay()) adapter.removeItem(adapter.itemCount - 1)
    }

    /**
     * Ends the list with the error row and its retry: [ncvType] 1 for no network, 0 for any other
     * failure. An overlay row already at the end is reused.
     */
    fun showErrorFooter(ncvType: Int) {
        bottomOverlayData.overlayType = NitroOverlayData.OVERLAY_TYPE_NO_CONTENT
        bottomOverlayData.ncvType = ncvType
        if (isLastItemOverlay()) {
            adapter.updateItem(adapter.itemCount - 1, bottomOverlayData)
        } else {
            adapter.addItem(bottomOverlayData)
        }
    }
}
