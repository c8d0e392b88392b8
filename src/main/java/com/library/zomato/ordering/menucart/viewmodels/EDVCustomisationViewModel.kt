package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.ViewModel
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The view model of one page of the combo customisation pager. The pages share the combo's
 * [MenuCustomisationCallbacks] (the customisation screen's view model); a page only asks it for
 * the rows of its own group.
 */
class EDVCustomisationViewModel(val callbacks: MenuCustomisationCallbacks?) : ViewModel() {

    /** The rows of the group shown on page [index]; empty while there are no callbacks. */
    fun getPageItems(index: Int): List<UniversalRvData> = callbacks?.getCuratorItems(index) ?: emptyList()
}
