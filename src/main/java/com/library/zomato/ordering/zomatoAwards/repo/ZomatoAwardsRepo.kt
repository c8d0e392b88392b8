package com.library.zomato.ordering.zomatoAwards.repo

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.zomatoAwards.data.VoteApiData
import com.library.zomato.ordering.zomatoAwards.data.ZomatoAwardsApiData
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Data source of the awards page: the awards list, the nominees of a category, the category picked
 * on the page, and the votes cast. Each call reports through its stream rather than returning.
 */
interface ZomatoAwardsRepo {
    /** The id of the category whose nominees are being shown. */
    fun getCategoryIdLD(): LiveData<String>

    /** Results of [submitVote] and [submitVoteDetails]. */
    fun getVoteApiLD(): LiveData<Resource<VoteApiData>>

    /** Results of [submitVote]: the nominees of the category voted in. */
    fun getAwardsCategoryApiDataLD(): LiveData<Resource<ZomatoAwardsApiData>>

    /** Results of [loadAwards]. */
    fun getAwardsApiDataLD(): LiveData<Resource<ZomatoAwardsApiData>>

    /** Loads the awards page; [queryParams] are the ones the page was opened with, if any. */
    fun loadAwards(queryParams: HashMap<String, String>?)

    fun submitVoteDetails(restaurantId: String?, categoryId: String?, votes: String?)

    /** Runs the vote action [itemData] for the category [categoryId]. */
    fun submitVote(itemData: ActionItemData?, categoryId: String?)
}
