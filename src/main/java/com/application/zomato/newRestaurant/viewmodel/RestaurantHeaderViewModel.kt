package com.application.zomato.newRestaurant.viewmodel

import android.view.View
import androidx.databinding.BaseObservable
import com.application.zomato.bookmarks.views.snippets.viewholders.ActionClickListener
import com.library.zomato.ordering.data.ResTabsHeaderData
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The restaurant page header's right button: a tap hands the button's click action to
 * [interactionListener].
 */
class RestaurantHeaderViewModel(val interactionListener: InteractionListener) : BaseObservable() {

    interface InteractionListener {
        fun handleClickAction(clickAction: ActionItemData?)
    }

    var data: ResTabsHeaderData? = null
        private set

    /** Listens on the right button of the header last set with [setItem]. */
    var rightButtonClickListener: View.OnClickListener? = null
        private set

    fun setItem(item: ResTabsHeaderData?) {
        data = item
        rightButtonClickListener = item?.let { ActionClickListener(this, 4, it) }
        notifyChange()
    }
}
