package com.application.zomato.newRestaurant.viewmodel

import android.view.View
import androidx.databinding.BaseObservable
import com.application.zomato.gold.newgold.cart.views.ClickDispatchListener
import com.library.zomato.ordering.data.ResTabsHeaderData
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The restaurant page's tabs header (a right icon over the tabs): a tap on the icon hands its click
 * action to [interaction].
 */
class ResTabsHeaderViewModel(val interaction: Interaction) : BaseObservable() {

    interface Interaction {
        fun onRightIconClicked(clickAction: ActionItemData?)
    }

    var data: ResTabsHeaderData? = null
        private set

    /** Listens on the right icon of the header last set with [setItem]. */
    var rightIconClickListener: View.OnClickListener? = null
        private set

    fun setItem(item: ResTabsHeaderData?) {
        data = item
        rightIconClickListener = item?.let { ClickDispatchListener(this, 4, it) }
        notifyChange()
    }
}
