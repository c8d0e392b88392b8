package com.zomato.android.zcommons.recyclerview

import android.content.Context
import com.zomato.ui.atomiclib.utils.rv.adapter.LoaderViewRenderer

/**
 * What a paged list asks its screen: whether more pages remain ([hasMore]), the loader row shown
 * at the end of the list ([getLoaderRenderer]), and what to do when that row's retry is tapped
 * ([onRetryClicked], with the payload the row carries, e.g. which request failed).
 */
abstract class LoadMoreInteraction {

    abstract fun getLoaderRenderer(context: Context): LoaderViewRenderer

    abstract fun onRetryClicked(data: Any?)

    abstract fun hasMore(): Boolean
}
