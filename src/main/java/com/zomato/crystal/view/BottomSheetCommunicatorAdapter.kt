/*
 * Connects a CrystalBottomSheetFragmentV2 to the CrystalCommunicator and span-source interfaces by
 * forwarding each call to the fragment's viewActions or rvAdapter. An action goes to the view
 * actions first, and to ActionDispatcher only when they don't handle it. The data source and
 * snippet callbacks are left as null.
 */
package com.zomato.crystal.view

import androidx.fragment.app.FragmentManager
import com.zomato.crystal.communicator.CrystalCommunicator
import com.zomato.crystal.data.CrystalDataSource
import com.zomato.crystal.util.ActionDispatcher
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.interfaces.ActivityResultListener
import java.lang.ref.WeakReference

class BottomSheetCommunicatorAdapter(
    private val fragment: CrystalBottomSheetFragmentV2,
) : CrystalCommunicator,
    SpanLayoutConfigGridLayoutManager.SpanItemSource {

    override fun getChildFragmentManager(): FragmentManager = fragment.childFragmentManager

    /**
     * isLoading is not read, so a change in either direction refreshes the page with the same
     * arguments (false, null).
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        fragment.viewActions?.refreshPage(false, null)
    }

    /** What the page's view model leaves unhandled (a link, a call) runs from the page's activity, as the timeline's rows do. */
    override fun onActionClicked(data: ActionItemData) {
        // The check is `!= true` rather than `== false`, so a null viewActions (the call yields
        // null) also falls through to the dispatcher.
        if (fragment.viewActions?.handleRvAction(data, null, null, null) != true) {
            // fragment.activity may already be null here; it is wrapped in a WeakReference either
            // way, and the dispatcher receives that reference.
            ActionDispatcher.dispatch(WeakReference(fragment.activity), data)
        }
    }

    override fun getCrystalData(): CrystalDataSource? = null

    override fun getSnippetCallbacks(): ActivityResultListener? = null

    /**
     * Gives null when the fragment has no adapter yet.
     */
    override fun getItemAtPosition(position: Int): UniversalRvData? = fragment.rvAdapter?.getItem(position)
}
