package com.zomato.ui.android.simpleRvActivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.mvvm.V2BaseAdapter
import com.zomato.ui.atomiclib.utils.viewmodel.RecyclerViewViewModel

/**
 * The model of a screen that is one list ([GenericRvActivity]): subclasses give the adapter and
 * layout manager, and report loading, error and content states through [overlayNCV] and
 * [updateRecyclerViewOverlays], which the screen shows over its list.
 */
abstract class GenericRvPresenter : RecyclerViewViewModel() {

    /** The overlay state (loading, no content with retry, or none) the presenter edits and posts. */
    val overlayNCV = NitroOverlayData()

    private val overlayLiveData = MutableLiveData<NitroOverlayData>()

    /** The overlay to show over the list, as last posted. */
    val overlayLD: LiveData<NitroOverlayData> get() = overlayLiveData

    private var adapter: V2BaseAdapter<*>? = null

    abstract fun createAdapter(): V2BaseAdapter<*>

    /** The list's adapter, created on first use. */
    override fun getAdapter(): V2BaseAdapter<*>? = adapter ?: createAdapter().also { adapter = it }

    /** Attaches [recyclerView] to this model's layout manager and adapter; subclasses add decorations. */
    open fun setupRecyclerView(recyclerView: RecyclerView) {
        attachRecyclerView(recyclerView)
    }

    /** Shows [overlayData] over the list. */
    fun updateRecyclerViewOverlays(overlayData: NitroOverlayData) {
        overlayLiveData.value = overlayData
    }
}
