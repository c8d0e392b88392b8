package com.zomato.ui.atomiclib.utils.rv.adapter.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder built around a ready view, e.g. the load-more row a list shows at its end. The
 * load-more renderer tells it the row's state: [isLoadMoreShowing] each time the row is bound, then
 * [setLoadMoreErrorState] while the next page loads or [setLoadMoreState] once it failed. A row
 * whose view shows the state itself (a DataBindable view) leaves them empty.
 */
open class ViewHolderProvider(view: View) : RecyclerView.ViewHolder(view) {

    /** The row's view (the same as itemView). */
    val view: View
        get() = itemView

    /** The row is being shown: sets its view up afresh. */
    open fun isLoadMoreShowing() {}

    /** The next page failed: shows [errorMessage] (in [errorMessageColor] when given) with a retry. */
    open fun setLoadMoreState(errorMessage: Any?, errorMessageColor: String?) {}

    /** The next page is loading: shows the loader. */
    open fun setLoadMoreErrorState(errorMessageColor: Any?) {}
}
