/*
 * Callback run once a popup window is built: it stores the window on the fragment, tags its
 * content view with the icon id, and shows it below the anchor view.
 */
package com.library.zomato.ordering.home

import android.view.View
import android.widget.PopupWindow
import com.zomato.ui.atomiclib.data.IconData

class PopupWindowShownAction(private val fragment: HomeListFragment,
                             private val circularIconData: IconData,
                             private val anchorView: View?) : (@ParameterName(name = "window") PopupWindow) -> Unit {

    override fun invoke(it: PopupWindow) {
        fragment.popupWindow = it
        it.contentView?.tag = circularIconData.id
        it.showAsDropDown(anchorView)
    }

}
