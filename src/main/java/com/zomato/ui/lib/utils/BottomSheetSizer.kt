package com.zomato.ui.lib.utils

import androidx.lifecycle.LiveData

/**
 * A host whose bottom sheet can grow to the full screen width; [getFullWidthLiveData] emits true
 * while the sheet is shown at full width, so views pinned to the page can make room for it.
 */
interface BottomSheetSizer {
    fun getFullWidthLiveData(): LiveData<Boolean>
}
