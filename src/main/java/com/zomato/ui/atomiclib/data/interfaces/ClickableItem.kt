package com.zomato.ui.atomiclib.data.interfaces
import android.view.View

/** Something that handles a click on its view. */
interface ClickableItem {
    fun onClick(view: View?)
}
