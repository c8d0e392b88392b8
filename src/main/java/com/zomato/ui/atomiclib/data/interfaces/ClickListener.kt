package com.zomato.ui.atomiclib.data.interfaces

import android.view.View

/** Hears a click on a view; a View.OnClickListener, so it can be set on views and overlays. */
interface ClickListener : View.OnClickListener {
    override fun onClick(v: View?)
}
