package com.library.zomato.ordering.feedback

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.feedback.curator.FeedbackCurator
import com.library.zomato.ordering.feedback.data.FeedbackResponse
import com.library.zomato.ordering.feedback.data.PhotoClickEventData
import com.library.zomato.ordering.feedback.repo.FeedbackRepo
import com.library.zomato.ordering.feedback.snippets.data.FeedbackReviewInputSnippetData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.FeedbackInitModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * State of the post-order feedback page: the rows built from the page response, the rating
 * overlay, whether submit is allowed, and the actions the screen has to carry out.
 */
class FeedbackVM(
    val repository: FeedbackRepo,
    var resName: String? = null,
    val curator: FeedbackCurator = FeedbackCurator()
) : ViewModel() {

    /** Which button of the feedback dialog was clicked. */
    enum class DIALOG_CLICK_TYPE { POSITIVE, NEGATIVE, CANCEL }

    var resId: Int? = null
    var tabId: String? = null

    /** The repository holding the rating; the same one that loads the page. */
    val ratingRepository: FeedbackRepo
        get() = repository

    val rvItems = MediatorLiveData<List<UniversalRvData>>()
    val submitEnabled = MutableLiveData<Boolean>(false)
    val pageLoadAction = MutableLiveData<ActionItemData>()
    val clickEvent = MutableLiveData<ActionItemData?>()
    val overlayData = MediatorLiveData<FeedbackResponse.OverlayData?>()
    val loaderVisible = MediatorLiveData<Boolean>()
    val toastEvent = MutableLiveData<String?>()

    /** The page overlay: the error view with Retry while the page failed to load. */
    val nitroOverlayData = MediatorLiveData<NitroOverlayData?>()

    /** A media row asked to pick photos: the photos picked so far and the row's extra data. */
    val photoClickEvent = MutableLiveData<PhotoClickEventData>()

    /** Photos the picker returned, with the extra data of the row they are for. */
    val selectedMedia = MutableLiveData<Pair<ArrayList<*>?, Any?>>()

    private var successAction: ActionItemData? = null

    init {
        rvItems.addSource(repository.getFeedbackLiveData()) { onPageResource(it) }
        overlayData.addSource(repository.getFeedbackLiveData()) { resource ->
            if (resource.status == Resource.Status.SUCCESS && resource.data?.pageTitle != null && repository.getRatingData().rating == null) {
                overlayData.value = resource.data.overlayData
            }
        }
        nitroOverlayData.addSource(repository.getFeedbackLiveData()) {
            nitroOverlayData.value = NitroOverlayData().apply {
                if (it.status == Resource.Status.ERROR) {
                    overlayType = NitroOverlayData.OVERLAY_TYPE_NO_CONTENT
                    ncvType = 1
                    ncvRefreshClickListener = View.OnClickListener { fetchData() }
                }
            }
        }
        loaderVisible.addSource(repository.getFeedbackLiveData()) {
            loaderVisible.value = it.status == Resource.Status.LOADING
        }
        loaderVisible.addSource(repository.getSubmitLiveData()) { resource ->
            loaderVisible.value = resource.status == Resource.Status.LOADING
            when (resource.status) {
                Resource.Status.SUCCESS -> clickEvent.value = resource.data?.successAction ?: successAction
                Resource.Status.ERROR -> toastEvent.value = resource.data?.message ?: resource.message
                else -> Unit
            }
        }
    }

    fun fetchData() = repository.fetchData()

    /**
     * A full page (one with a title) replaces the rows; a partial one patches the rows it matches.
     */
    private fun onPageResource(resource: Resource<FeedbackResponse>) {
        if (resource.status != Resource.Status.SUCCESS) return
        val response = resource.data ?: return
        response.pageItems?.let { pageItems ->
            resId = response.resId
            tabId = response.tabId
            submitEnabled.value = (repository.getRatingData().rating ?: 0) > 0
            if (response.pageTitle != null) {
                rvItems.value = curator.curate(pageItems)
            } else {
                val current = rvItems.value
                if (current != null) {
                    val list = current.toMutableList()
                    for ((index, item) in curator.getUpdatedItems(current, pageItems)) {
                        if (index < list.size) list[index] = item
                    }
                    rvItems.value = list
                }
            }
        }
        response.successAction?.let { successAction = it }
        response.pageLoadAction?.let { pageLoadAction.value = it }
    }

    /**
     * The user rated on the overlay: keep the rating, allow submit, close the overlay and load
     * the page for that rating.
     */
    fun updateRating(rating: Int, overlayData: FeedbackResponse.OverlayData?) {
        repository.updateRating(rating)
        submitEnabled.value = rating > 0
        if (overlayData != null) {
            this.overlayData.value = null
            repository.fetchData()
        }
    }

    /** Submit: sends the rating and the typed review. */
    fun onActionButtonClicked() {
        val review = rvItems.value
            ?.filterIsInstance<FeedbackReviewInputSnippetData>()
            ?.mapNotNull { it.text?.takeIf { text -> text.isNotBlank() } }
            ?.joinToString("\n")
            ?.takeIf { it.isNotEmpty() }
        repository.submitFeedback(review)
    }

    class Factory(
        private val initModel: FeedbackInitModel?,
        private val trackingId: String?,
        private val resName: String?
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            FeedbackVM(FeedbackRepo(initModel?.postbackParams, trackingId, initModel?.selectedRating), resName) as T
    }
}
