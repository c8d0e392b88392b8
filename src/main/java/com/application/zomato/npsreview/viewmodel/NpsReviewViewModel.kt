package com.application.zomato.npsreview.viewmodel

import androidx.databinding.BaseObservable
import com.application.zomato.npsreview.model.NPSPageModel
import com.application.zomato.npsreview.model.NpsRatingResponseModel
import com.application.zomato.npsreview.repository.NpsReviewRepository
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.util.ArrayList
import java.util.HashMap

/**
 * Runs one survey: it asks the server for the page the screen was opened at, then, each time a page is
 * submitted, sends its answers and gets the next page back. Pages already shown are kept, so the user can
 * step back to them without a request. A page without items ends the survey.
 */
class NpsReviewViewModel(
    private val callbacks: NpsReviewCallbacks,
    surveyId: String?,
    page: Int
) : BaseObservable(), NpsReviewRepository.NpsRepositoryListener {

    /** What the survey tells its screen. */
    interface NpsReviewCallbacks {
        /** Shows a page with its [pageItems], the footer button and whether that button starts enabled. */
        fun showPage(pageItems: List<ReviewSectionItem>?, footerData: ButtonData?, surveyId: String?, pageNumber: Int, isFooterEnabled: Boolean)

        /** Moves the progress bar to [percentageIndicator] pages done out of [totalPageCount]. */
        fun animateProgress(percentageIndicator: Float, totalPageCount: Int)

        fun hideLoader()

        /** Hides the loader once the new page has slid in. */
        fun scheduleHideLoader()

        fun showErrorToast()

        fun closeActivity()
    }

    private val surveyId: String? = surveyId
    private var currentPage: Int = page
    private var totalPages: Int = 0

    /** The pages shown so far, the current one last. */
    private val shownPages = ArrayList<NPSPageModel>()

    /** How far each question of the current page is answered, as its fragment last reported. */
    var pageItems: List<NpsPageItem> = emptyList()
        private set
    var isFooterEnabled: Boolean = false
        private set

    /** Set once the current page is laid out; a new page clears it. */
    var isPageReady: Boolean = false

    private val repository = NpsReviewRepository(this)

    init {
        // No answers yet: the server answers with the page the survey starts at.
        repository.submitAnswers(null, page, surveyId)
    }

    /** Asks for the current page again, as the retry after a failed load. */
    fun loadData() {
        repository.submitAnswers(null, currentPage, surveyId)
    }

    fun getSurveyId(): String? = surveyId

    fun getCurrentPage(): Int = currentPage

    /** There is a page before the current one to go back to. */
    fun canGoBack(): Boolean = shownPages.size > 1

    /** The bottom-left button takes the user back to the page before, when there is one. */
    fun handleBottomLeftClick() {
        if (!canGoBack()) return
        shownPages.removeAt(shownPages.size - 1)
        showCurrentPage(shownPages[shownPages.size - 1])
    }

    fun updatePageItems(pageItems: List<NpsPageItem>, isFooterEnabled: Boolean) {
        this.pageItems = pageItems
        this.isFooterEnabled = isFooterEnabled
    }

    /** Sends the answers of the current page; the next page comes back through [onPageLoaded]. */
    fun handleTagSelection(tagSelection: HashMap<String, ArrayList<ReviewTagItemData>>) {
        repository.submitAnswers(tagSelection, currentPage, surveyId)
    }

    override fun onPageLoaded(page: NPSPageModel) {
        if (page.items.isNullOrEmpty()) {
            callbacks.closeActivity()
            return
        }
        shownPages.add(page)
        showCurrentPage(page)
    }

    override fun onRatingSubmitted(rating: NpsRatingResponseModel) {
        callbacks.hideLoader()
    }

    /** The error is shown; with no page on screen yet there is nothing to stay on, so the screen closes. */
    override fun onError(errorCode: Int) {
        callbacks.hideLoader()
        callbacks.showErrorToast()
        if (shownPages.isEmpty()) {
            callbacks.closeActivity()
        }
    }

    private fun showCurrentPage(page: NPSPageModel) {
        currentPage = page.pageNumber ?: currentPage
        totalPages = page.totalPages ?: totalPages
        isPageReady = false
        pageItems = emptyList()
        isFooterEnabled = false
        callbacks.showPage(page.items, page.footerButton, page.surveyId ?: surveyId, currentPage, false)
        if (totalPages > 0) {
            callbacks.animateProgress(currentPage.toFloat(), totalPages)
        }
        callbacks.scheduleHideLoader()
    }
}
