/*
 * Loads one generic listing url and shows its results as snippet rows in the list of
 * GenericReviewListFragment. A ListViewModel, made lazily from the url argument, fetches the page
 * through Retrofit and posts each state to statusLD. The fragment observes statusLD twice: once
 * through a dispatching observer, and once to switch a NitroOverlay laid over the list between its
 * error and plain states. handleResourceResponse turns a successful page into rows.
 */
package com.application.zomato.reviewv2.views

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.feedingindia.cartPage.domain.LiveDataDispatchObserver
import com.application.zomato.user.genericlisting.data.GenericListingResponse
import com.application.zomato.user.genericlisting.repo.GenericListingService
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.android.overlay.NitroOverlay
import kotlinx.coroutines.launch

/** The reviews page at the url under [KEY_URL] (for example a user's reviews). */
class ReviewListFragment : GenericReviewListFragment() {

    companion object {
        const val KEY_URL = "url"

        @JvmStatic
        fun newInstance(url: String?): ReviewListFragment =
            ReviewListFragment().apply { arguments = Bundle().apply { putString(KEY_URL, url) } }
    }

    /** Loads the page; [statusLD] carries each load's state and whether it was a refresh. */
    class ListViewModel(private val url: String?) : ViewModel() {
        var isRefreshing: Boolean = false
        val statusLD = MutableLiveData<Pair<Resource<*>, Boolean>>()

        /**
         * A null url does nothing, and no loading state is posted. The loading state carries the
         * caller's refresh flag, while the result posted after the request always carries false.
         * Any exception from the request becomes an error state with its message.
         */
        fun load(refresh: Boolean) {
            val target = url ?: return
            statusLD.value = Pair(Resource.loading(), refresh)
            viewModelScope.launch {
                val result: Resource<*> = try {
                    Resource.success(RetrofitHelper.createService(GenericListingService::class.java).getListing(target))
                } catch (e: Exception) {
                    Resource.error(e.message)
                }
                statusLD.value = Pair(result, false)
            }
        }
    }

    /**
     * Created on first use and reads the url argument at that point, so arguments must be set
     * before then.
     */
    private val listViewModelLazy = lazy { ListViewModel(arguments?.getString(KEY_URL)) }

    fun getListViewModel(): ListViewModel = listViewModelLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getListViewModel().statusLD.observe(viewLifecycleOwner, LiveDataDispatchObserver(this, 20))
        // A failed load shows its message and Retry over the list.
        val overlay = NitroOverlay<NitroOverlayData>(view.context).apply { setOverlayClickInterface { getListViewModel().load(false) } }
        (view as ViewGroup).addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Overlay type is 1 on an error and 0 on loading or success.
        getListViewModel().statusLD.observe(viewLifecycleOwner) { status ->
            overlay.setItem(NitroOverlayData().apply { overlayType = if (status.first.status == Resource.Status.ERROR) 1 else 0; ncvType = 1 })
        }
        // The first load runs after both observers are in place, so its loading state reaches
        // them.
        getListViewModel().load(false)
    }

    /** Shows the rows of a loaded page. */
    fun handleResourceResponse(resource: Resource<*>) {
        // Any other status is ignored here. Data that is not a GenericListingResponse passes null
        // results on to the curator.
        if (resource.status == Resource.Status.SUCCESS) {
            showItems(SearchItemCurator.curateSnippets((resource.data as? GenericListingResponse)?.results))
        }
    }
}
