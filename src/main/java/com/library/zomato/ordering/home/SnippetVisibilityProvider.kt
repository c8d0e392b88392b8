package com.library.zomato.ordering.home

import android.view.View
import androidx.lifecycle.Lifecycle
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

/**
 * A list that reports which of its snippets are on screen and starts or stops their videos with
 * its lifecycle.
 */
interface SnippetVisibilityProvider {

    suspend fun trackVisibleItems(
        container: Container?,
        adapter: UniversalAdapter?,
        view: View?,
        excludeArea: Function1<*, *>?,
        minVisibilityRange: Function1<*, *>?
    )

    fun getVisiblePercentage(child: View): Float

    fun handleViewVisibility(
        type: Lifecycle.State,
        adapter: UniversalAdapter?,
        container: Container?,
        view: View?,
        excludeArea: Function1<*, *>,
        minVisibilityRange: Function1<*, *>
    )

    /**
     * Applies [state] to the list's snippets with no excluded area and the default visibility
     * range. [view] is the header that overlaps the list, if any.
     */
    fun trackSnippetVisibility(
        container: Container,
        adapter: UniversalAdapter?,
        state: Lifecycle.State,
        view: View?
    ) {
        handleViewVisibility(state, adapter, container, view, { _: View -> null }, { _: View -> null })
    }
}
