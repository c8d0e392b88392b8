package com.zomato.ui.atomiclib.data.interfaces

import android.view.View

/** Hears a click on a view. */
interface ClickListener {
    fun onClick(v: View?)
}
