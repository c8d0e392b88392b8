package com.application.zomato.bookmarks.views.snippets.vr

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates item views of the menu renderers. */
object SnippetInflater {

    /**
     * Inflates [layoutRes] with the inflater of [parent]'s context, into [root] when [attachToRoot].
     * [paramName] names the parent argument.
     */
    @JvmStatic
    fun inflate(parent: ViewGroup, paramName: String, layoutRes: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutRes, root, attachToRoot)
}
