package com.zomato.ui.android.simpleRvActivity

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewMvvmAdapter
import com.zomato.ui.atomiclib.utils.viewmodel.RecyclerViewViewModel

/**
 * The model of a simple list screen: subclasses give the adapter and may give a layout manager
 * (a vertical list by default) and a scroll listener; [setupRecyclerView] attaches them.
 */
abstract class SimpleRvViewModel : RecyclerViewViewModel() {

    abstract fun createAdapter(): RecyclerViewMvvmAdapter

    /** The list's adapter, created on first use. */
    @get:JvmName("getListAdapter")
    val adapter: RecyclerViewMvvmAdapter by lazy { createAdapter() }

    override fun getAdapter(): RecyclerViewMvvmAdapter? = adapter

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
}
