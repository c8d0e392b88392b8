package com.zomato.crystal.communicator

import androidx.fragment.app.FragmentManager
import com.zomato.crystal.data.CrystalDataSource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.ActivityResultListener

/**
 * What a crystal page hands to the snippets and sheets it hosts: the fragment manager to show
 * dialogs on, where the page's rows come from, and the callbacks for their actions, loading and
 * alerts. Every member except the fragment manager has an empty default, since each host fills in
 * only the ones it serves.
 */
interface CrystalCommunicator {

    /** The host fragment's child fragment manager, on which sheets and dialogs are shown. */
    fun getChildFragmentManager(): FragmentManager

    /** The fragment manager to show a fragment on; the host's child fragment manager. */
    fun getFragmentManager(): FragmentManager? = getChildFragmentManager()

    /** The page's rows; null when the host supplies none. */
    fun getDataSource(): CrystalDataSource? = null

    /** The crystal data of the page; null when the host supplies none. */
    fun getCrystalData(): CrystalDataSource? = null

    fun onAction(actionItemData: ActionItemData?) {}

    fun onActionClicked(data: ActionItemData) {}

    fun onLoadingChanged(isLoading: Boolean) {}

    /** Shows or hides the page's refresh alert. */
    fun onRefreshAlert(show: Boolean) {}

    fun getActivityResultListener(): ActivityResultListener? = null

    fun getSnippetCallbacks(): ActivityResultListener? = null
}
