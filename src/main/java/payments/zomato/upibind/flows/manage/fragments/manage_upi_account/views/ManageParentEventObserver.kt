/*
 * Applies events and view-model output to ManageParentFragment, and observerType chooses the
 * branch. Type 0 reacts to a refresh event only on the MANAGE page, by handling its click action
 * and then reloading. Type 1 shows a generic bottom sheet, and type 2 swaps an empty state into
 * the fragment container. Any other type renders snippet data: it reuses the UpiSnippetFragment
 * found under snippetFragmentTag and appends items for LOAD_MORE requests or replaces them
 * otherwise. When no such fragment exists, it creates one with a pagination callback, so later
 * pages reach the same adapter.
 */
package payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views

import android.os.Bundle
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.events.CommonsEvent
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import payments.zomato.upibind.flows.manage.data.RefreshUpiHomeData
import payments.zomato.upibind.flows.onboarding.fragments.bottom_sheet.UpiGenericBottomSheetWithoutRV
import payments.zomato.upibind.generic.emptystates.data.EmptyStateInitModel
import payments.zomato.upibind.generic.emptystates.views.EmptyStateFragment
import payments.zomato.upibind.generic.views.fragments.imagetext.ImageTextData
import payments.zomato.upibind.generic.views.fragments.snippetfrag.UpiSnippetData
import payments.zomato.upibind.generic.views.fragments.snippetfrag.UpiSnippetFragment

// observerType selects which of the fragment's streams this observer handles.
class ManageParentEventObserver(val parentFragment: ManageParentFragment, val observerType: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (observerType) {
            0 -> {
                val event = value as CommonsEvent
                // A payload of another type gives null data, so a null click action reaches
                // handleRefreshClickAction, and the page still reloads afterwards.
                val data = event.payload as? RefreshUpiHomeData
                if (parentFragment.initModel?.pageType == ManagePageType.MANAGE) {

                    parentFragment.sharedViewModel.handleRefreshClickAction(data?.clickAction)
                    parentFragment.sharedViewModel.reloadPage()
                }
            }
            1 -> {
                val data = value as ImageTextData
                // This is set before the sheet is built, so a tap inside the sheet closes it; it
                // changes the observed object itself.
                data.dismissBottomSheetOnClick = true
                UpiGenericBottomSheetWithoutRV.newInstance(data)
                    .show(parentFragment.childFragmentManager, "GenericBottomSheetWithoutRV")
            }
            2 -> {
                // A null model is still put into the bundle under init_model.
                val model = value as EmptyStateInitModel?
                val transaction = parentFragment.childFragmentManager.beginTransaction()
                val fragment = EmptyStateFragment()
                val bundle = Bundle()
                bundle.putSerializable("init_model", model)
                fragment.arguments = bundle
                // replace drops whatever is in fragment_container; commit is asynchronous, so a
                // findFragmentByTag call made right after may not yet see the change.
                transaction.replace(R.id.fragment_container, fragment, "EmptyStateFragment")
                transaction.commit()
            }
            else -> {
                val data = value as UpiSnippetData
                val snippetFragment =
                    parentFragment.childFragmentManager.findFragmentByTag(parentFragment.snippetFragmentTag) as? UpiSnippetFragment
                if (snippetFragment != null) {
                    // For LOAD_MORE, the footer is marked FINISHED and then the new page is
                    // appended, so a first page of 10 rows plus 5 more gives 15 rows. Any other
                    // request type replaces the whole list.
                    if (parentFragment.sharedViewModel.requestType == RequestType.LOAD_MORE) {
                        snippetFragment.adapter?.updateLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
                        snippetFragment.adapter?.addItems(UpiSnippetFragment.buildSnippetItems(data))
                    } else {
                        snippetFragment.adapter?.setItems(UpiSnippetFragment.buildSnippetItems(data))
                    }
                } else {
                    // No snippet fragment is shown yet: set the header and add a new one.
                    parentFragment.updateHeader(header = data.header)
                    val fragment = UpiSnippetFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("init_model", data)
                    fragment.arguments = bundle
                    // The callback is attached before addChildFragment, so the new list can
                    // request further pages through the shared view model from its first display.
                    fragment.paginationCallback = ManagePaginationCallback(parentFragment)
                    parentFragment.addChildFragment(fragment, parentFragment.snippetFragmentTag)
                }
            }
        }
    }
}
