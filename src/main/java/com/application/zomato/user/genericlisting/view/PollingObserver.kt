/*
 * Two roles are chosen by type: type 0 reacts to a polling result, and any other type passes
 * header data to the fragment. A polling result closes the page through the view model only when
 * no pull-to-refresh state has been posted.
 */
package com.application.zomato.user.genericlisting.view

import androidx.lifecycle.Observer
import com.application.zomato.user.genericlisting.utils.GenericListingPollingModel
import com.zomato.ui.lib.data.action.HeaderData

class PollingObserver(val fragment: GenericListingFragment, val type: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val pollingModel = value as GenericListingPollingModel?
                with(fragment) {
                    // A null polling result does nothing.
                    pollingModel?.run {
                        if (viewModel?.pullToRefreshLiveData?.value == null) {
                            viewModel?.onPageClosed()
                        }
                    }
                }
            }

            else -> {
                val headerData = value as HeaderData?
                with(fragment){
                    setData(headerData)
                }
            }
        }
    }
}
