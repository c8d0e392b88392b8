package com.zomato.restaurantkit.newRestaurant.viewmodel

import androidx.databinding.BaseObservable
import java.io.Serializable

/**
 * The restaurant page's collapsing toolbar: its title and whether it is expanded. Observers read
 * [toolbarData] again on each change notification.
 */
class NitroToolbarViewModel(val toolbarData: ToolbarData = ToolbarData()) : BaseObservable() {

    class ToolbarData(
        var title: String? = null,
        var isExpanded: Boolean = false
    ) : Serializable

    fun setExpanded(expanded: Boolean) {
        toolbarData.isExpanded = expanded
        notifyChange()
    }
}
