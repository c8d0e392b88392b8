/*
 * Stores the popup on the fragment so the menu item callback can later dismiss it, tags its
 * content with the icon id, and shows it below the anchor.
 */
package com.library.zomato.ordering.searchv14

import android.view.View
import android.widget.PopupWindow
import com.zomato.ui.atomiclib.data.IconData

class CircularIconPopupCallback(
    private val fragment: SearchV14Fragment,
    private val circularIconData: IconData,
    private val anchorView: View
) :
    Function1<PopupWindow, Unit> {
    override fun invoke(popupWindow: PopupWindow) {
        fragment.filterPopupWindow = popupWindow
        popupWindow.contentView?.tag = circularIconData.id
        popupWindow.showAsDropDown(anchorView)
    }
}
