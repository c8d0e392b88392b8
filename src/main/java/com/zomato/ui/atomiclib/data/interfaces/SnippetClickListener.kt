package com.zomato.ui.atomiclib.data.interfaces

import android.view.View

/** Hears a click on a snippet. */
interface SnippetClickListener {
    fun onClick(view: View?)
}
