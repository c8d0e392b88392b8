/*
 * A lighter CrystalCommunicator over the same bottom sheet fragment. It exposes only the
 * fragment's child FragmentManager and the fragment itself as the CrystalDataSource. Loading
 * changes and action clicks are accepted and ignored.
 */
package com.zomato.crystal.view

import androidx.fragment.app.FragmentManager
import com.zomato.crystal.communicator.CrystalCommunicator
import com.zomato.crystal.data.CrystalDataSource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.ActivityResultListener

class BottomSheetCommunicatorImpl(
    private val fragment: CrystalBottomSheetFragmentV2,
) : CrystalCommunicator {
    override fun getChildFragmentManager(): FragmentManager = fragment.childFragmentManager

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onActionClicked(data: ActionItemData) {}

    /**
     * The fragment is returned directly as the data source, unlike the adapter variant, which
     * returns null.
     */
    override fun getCrystalData(): CrystalDataSource = fragment

    override fun getSnippetCallbacks(): ActivityResultListener? = null
}
