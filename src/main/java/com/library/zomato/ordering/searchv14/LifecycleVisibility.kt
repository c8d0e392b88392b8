package com.library.zomato.ordering.searchv14

import android.view.View
import androidx.lifecycle.Lifecycle
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.interfaces.VisibilityTracker

/**
 * Tells the rows of [adapter] shown in [container], and [view] (a header over the list), that the
 * page reached lifecycle [state]; no row area is left out and the tracker's own least share counts.
 */
fun VisibilityTracker.handleLifecycleVisibility(
    container: Container,
    adapter: UniversalAdapter,
    state: Lifecycle.State,
    view: View?
) = handleVisibility(state, adapter, container, view, { false }, { null })
