package com.zomato.ui.atomiclib.utils.rv.adapter

import android.view.View
import com.zomato.ui.atomiclib.utils.rv.adapter.base.ViewHolderProvider

/**
 * The load-more row of a paged list (see UniversalAdapter.LoadMoreCallback.createLoadMoreView):
 * [view] shows the loader, or the error of a failed page with its retry.
 */
open class LoaderViewRenderer(view: View) : ViewHolderProvider(view)
