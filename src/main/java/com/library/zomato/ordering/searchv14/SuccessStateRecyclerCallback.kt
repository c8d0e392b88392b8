/*
 * Takes the loaded recycler view and, unless the request was a tab refresh, resizes the enclosing
 * bottom sheet to the recycler's height. In every case it then queues a pass over the completely
 * visible items.
 */
package com.library.zomato.ordering.searchv14

import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.baseClasses.RequestType

class SuccessStateRecyclerCallback(private val fragment: SearchV14Fragment) :
    Function1<RecyclerView, Unit> {
    override fun invoke(recyclerView: RecyclerView) {
        if (fragment.searchViewModel.requestType != RequestType.TAB_REFRESH) {
            val bottomSheetFragment =
                fragment.parentFragment as? SearchV14BottomSheetFragment
            // Nothing is resized when the fragment's parent is not a SearchV14BottomSheetFragment
            // or when the sheet has no view.
            bottomSheetFragment?.let {
                val newHeight = recyclerView.measuredHeight
                val listHeight = fragment.recyclerViewLayout?.measuredHeight
                // This compares the recycler's height with the fragment's list layout; if that
                // layout is null, the result is false.
                val isHeightSame = recyclerView.measuredHeight == listHeight
                it.view?.post(
                    BottomSheetResizer(
                        bottomSheet = it,
                        newHeight = newHeight,
                        isHeightSame = isHeightSame
                    )
                )
            }
        }
        recyclerView.post(CompletelyVisibleItemRunnable(fragment))
    }
}
