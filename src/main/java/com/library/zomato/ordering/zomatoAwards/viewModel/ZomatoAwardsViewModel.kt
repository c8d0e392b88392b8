package com.library.zomato.ordering.zomatoAwards.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.zomatoAwards.ZomatoAwardsFragment
import com.library.zomato.ordering.zomatoAwards.data.VoteApiData
import com.library.zomato.ordering.zomatoAwards.data.ZomatoAwardsApiData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * What the awards page reads and asks: the award rows and categories, the overlays and loaders,
 * the grouped category snippets, and the vote flow (the vote being cast, its submission).
 */
interface ZomatoAwardsViewModel {
    fun getAwardsOverlayLD(): MutableLiveData<NitroOverlayData>
    fun getLoadingLD(): MutableLiveData<Boolean>
    fun getPageLoadingLD(): MutableLiveData<Boolean>
    fun getCategoriesOverlayLD(): MutableLiveData<NitroOverlayData>
    fun getVoteLoadingLD(): MutableLiveData<Boolean>
    fun getRequestType(): ZomatoAwardsFragment.Companion.RequestType?
    fun getSnippetDataMap(): HashMap<String, SnippetResponseData?>
    fun getAccordionIds(): ArrayList<String>?
    fun getGroupedSnippetData(): HashMap<String, List<SnippetResponseData>>
    fun getCategoryIdLD(): MediatorLiveData<String>
    fun getVoteApiLD(): MediatorLiveData<VoteApiData>
    fun getHeaderDataLD(): LiveData<SnippetResponseData>
    fun getVoteApiHelperData(): Pair<ActionItemData?, String?>
    fun getFragmentCallback(): ZomatoAwardsFragment.FragmentCallback?
    fun getAwardsApiDataLD(): MediatorLiveData<ArrayList<UniversalRvData>>
    fun getAwardsCategoryApiDataLD(): MediatorLiveData<ZomatoAwardsApiData>
    fun loadAwards()

    /** Reloads the page for an award [type], its [id] and [year]; these become [getCurrentSelection]. */
    fun loadAwards(type: String?, id: String?, year: String?)

    /** The award type, id and year the page shows now (from the deeplink until a reload picks others). */
    fun getCurrentSelection(): Selection?

    /** Which awards the page shows: the award [type], its [id] and the [year]. */
    data class Selection(val type: String?, val id: String?, val year: String?)
    fun setRequestType(requestType: ZomatoAwardsFragment.Companion.RequestType)
    fun setVoteApiHelperData(voteApiHelperData: Pair<ActionItemData?, String?>)
    fun submitVoteDetails(restaurantId: String?, categoryId: String?, votes: String?)
    fun setFragmentCallback(fragmentCallback: ZomatoAwardsFragment.FragmentCallback?)
    fun submitVote(itemData: ActionItemData?, categoryId: String?)
    fun buildSnippetRvData(categoryId: String?, snippetData: List<SnippetResponseData>?): ArrayList<UniversalRvData>
    fun getLocationSearchConfig(): LocationSearchActivityStarterConfig
}
