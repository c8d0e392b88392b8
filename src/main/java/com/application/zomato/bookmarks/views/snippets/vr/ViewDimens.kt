package com.application.zomato.bookmarks.views.snippets.vr

import android.view.View

/** The dimension [dimenRes] of [view]'s resources, in pixels. */
fun dimenFloat(view: View, dimenRes: Int): Float = view.context.resources.getDimension(dimenRes)

/** The dimension [dimenRes] in whole pixels, resolved with this view's context. */
fun View.dimenToPx(dimenRes: Int): Int = ViewInflater.dimenToPx(this, dimenRes)
