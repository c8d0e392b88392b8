package com.library.zomato.ordering.home.repo

import android.view.View
import android.widget.PopupWindow

/** Shows a snippet's popup menu under the tapped view ([clickedView]); nothing shows without one. */
class PopupViewCallback(private val clickedView: View?) : (PopupWindow) -> Unit {
    override fun invoke(popupWindow: PopupWindow) {
        val anchor = clickedView ?: return
        popupWindow.showAsDropDown(anchor)
    }
}
