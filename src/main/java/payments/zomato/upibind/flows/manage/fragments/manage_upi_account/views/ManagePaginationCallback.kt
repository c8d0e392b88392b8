/*
 * Connects the snippet list's load-more footer to the shared view model. canLoadMore reads
 * hasMoreData, and onLoadMore asks fetchSnippetData for the next page using the stored postback
 * params.
 */
package payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views

import android.content.Context
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.recyclerview.LoadMoreCallback
import com.zomato.android.zcommons.recyclerview.LoadMoreViewRenderer
import com.zomato.ui.atomiclib.utils.rv.adapter.base.ViewHolderProvider

class ManagePaginationCallback(val parentFragment: ManageParentFragment) :
    LoadMoreCallback() {
    override fun canLoadMore(): Boolean {
        return parentFragment.sharedViewModel.hasMoreData
    }

    override fun getLoadMoreRenderer(context: Context): ViewHolderProvider {
        return LoadMoreViewRenderer(context, this)
    }

    override fun onLoadMore(data: Any?) {
        // LOAD_MORE is the request type that ManageParentEventObserver checks to append items
        // rather than replace them; the data argument is not used.
        parentFragment.sharedViewModel.fetchSnippetData(
            parentFragment.sharedViewModel.loadMorePostbackParams,
            RequestType.LOAD_MORE
        )
    }
}
