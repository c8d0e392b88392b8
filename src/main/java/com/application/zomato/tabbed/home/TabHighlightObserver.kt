/*
 * When a tab position arrives, clears that tab's highlight in the current array through the view
 * model. It then assigns the same array back so observers are notified. A null position or null
 * array does nothing.
 */
package com.application.zomato.tabbed.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.application.zomato.tabbed.bottomnavigationbar.TabHighlightData

class TabHighlightObserver (
    val liveData: MutableLiveData<Array<TabHighlightData>>,
    val viewModel: HomeViewModel
): Observer<Int?> {
    override fun onChanged(position: Int?) {
        if (position != null) {
            liveData.value?.apply {
                viewModel.clearTabHighlight(position, this)
                liveData.value = this
            }
        }
    }

}
