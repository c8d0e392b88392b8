package com.application.zomato.review.display.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.review.display.model.ReviewSectionWrapper
import com.application.zomato.review.display.model.SearchableTag
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The reviews of restaurant [resId], filtered by [appliedFilters] and [selectedTags]. Pages are
 * loaded with [loadReviews]; the server's postback params carry the position of the next page.
 */
class ReviewDisplayViewModel(
    val resId: Int,
    private val service: ReviewDisplayService = RetrofitHelper.createService(ReviewDisplayService::class.java)
) : ViewModel() {

    /** Filter key to value, sent with every page. */
    val appliedFilters = HashMap<String, String>()

    /** The tags the reviews are narrowed to. */
    val selectedTags = ArrayList<SearchableTag>()

    var postBackParams: String? = null
    var hasMore: Boolean = true

    val sections = ArrayList<ReviewSectionWrapper>()
    val sectionsLD = MutableLiveData<List<ReviewSectionWrapper>>()

    /** (loading shown, empty state shown). */
    val pageStateLD = MutableLiveData<Pair<Boolean, Boolean>>()

    /** The last load's state, with whether it was a refresh. */
    val statusLD = MutableLiveData<Pair<Resource<*>, Boolean>>()

    private var loadJob: Job? = null

    fun resetPostBackParams() {
        postBackParams = null
        hasMore = true
    }

    fun clearAllFilters() {
        selectedTags.clear()
    }

    /** Loads the next page, or (when [isLoadMore] is false) the first page again. */
    fun loadReviews(isLoadMore: Boolean) {
        if (isLoadMore && (!hasMore || loadJob?.isActive == true)) return
        if (!isLoadMore) resetPostBackParams()
        loadJob?.cancel()
        pageStateLD.value = Pair(!isLoadMore, false)
        statusLD.value = Pair(Resource.loading(), !isLoadMore)
        val params = HashMap(appliedFilters)
        if (selectedTags.isNotEmpty()) params["tag_ids"] = selectedTags.joinToString(",") { it.tagId.orEmpty() }
        postBackParams?.let { params["postback_params"] = it }
        loadJob = viewModelScope.launch {
            try {
                val response = service.getReviews(resId, params)
                if (!isLoadMore) sections.clear()
                response.sections?.let { sections.addAll(it) }
                postBackParams = response.postbackParams
                hasMore = response.hasMore == true
                sectionsLD.value = ArrayList(sections)
                pageStateLD.value = Pair(false, sections.isEmpty())
                statusLD.value = Pair(Resource.success(response), !isLoadMore)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                pageStateLD.value = Pair(false, sections.isEmpty())
                statusLD.value = Pair(Resource.error(e.message), !isLoadMore)
            }
        }
    }

    /** Loads from the first page; [keepFilters] false drops the tags first. */
    fun refreshReviews(keepFilters: Boolean) {
        if (!keepFilters) clearAllFilters()
        loadReviews(false)
    }
}
