package com.zomato.ui.atomiclib.utils.viewmodel

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * The view model of a screen that is one list: it gives the list its adapter, layout manager and
 * scroll listener when the binding attaches the RecyclerView.
 */
abstract class RecyclerViewViewModel : ViewModel() {

    abstract fun getAdapter(): RecyclerView.Adapter<*>?

    abstract fun createLayoutManager(context: Context): RecyclerView.LayoutManager?

    /** The listener added to the list when it is attached; none by default. */
    open fun createScrollListener(): RecyclerView.OnScrollListener? = null

    /** Sets up [recyclerView] with this model's layout manager, adapter and scroll listener. */
    open fun attachRecyclerView(recyclerView: RecyclerView) {
        createLayoutManager(recyclerView.context)?.let { recyclerView.layoutManager = it }
        recyclerView.adapter = getAdapter()
        createScrollListener()?.let { recyclerView.addOnScrollListener(it) }
    }
}
