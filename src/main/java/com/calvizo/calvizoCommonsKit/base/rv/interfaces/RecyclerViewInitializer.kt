package com.calvizo.calvizoCommonsKit.base.rv.interfaces

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Sets up a screen's list: attaches the adapter, layout manager and decorations to the
 * RecyclerView and feeds it the view model's data.
 */
interface RecyclerViewInitializer {

    /** Wires the list up; call once the view exists. */
    fun init()

    /** The adapter holding the list's rows. */
    fun getUniversalAdapter(): UniversalAdapter

    /** Same adapter as [getUniversalAdapter]. */
    fun provideAdapter(): UniversalAdapter = getUniversalAdapter()

    /**
     * The page's response after it loaded (null when nothing loaded). Lists whose rows depend on
     * the whole response take it here; by default the rows come from the view model alone.
     */
    fun onResultResponse(response: Any?) {}
}
