package com.application.zomato.bookmarks.views.snippets.vr

import android.view.View

/** The dimension [dimenRes] of [view]'s resources, in pixels. */
fun dimenFloat(view: View, dimenRes: Int): Float = view.context.resources.getDimension(dimenRes)
