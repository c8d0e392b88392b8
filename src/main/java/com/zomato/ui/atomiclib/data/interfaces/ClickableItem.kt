package com.zomato.ui.atomiclib.data.interfaces
import android.view.View

/**
 * Something that handles a click on its view; it serves as the view's click listener too. Shown as
 * a row of a grid, it may ask for its own span.
 */
interface ClickableItem : View.OnClickListener {
    /** The number of grid columns this item takes; null takes the whole row. */
    fun getSpanSize(): Int? = null
}
