/*
 * Loads an FAQ page and exposes it as LiveData. fetchFaqData posts LOADING to the repository's
 * LiveData, builds a body and URL from faqType and planType, and enqueues the request with a
 * FaqCallback that posts SUCCESS or ERROR to that same LiveData. Every exposed stream maps that
 * one LiveData, and overlayData follows it through observeOverlay, whose retry calls fetchFaqData
 * again.
 */
package com.zomato.edition.faq.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.application.zomato.R
import com.zomato.android.zcommons.nocontentview.NoContentViewDefaults
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.commons.network.Resource.Status
import com.zomato.edition.EditionDeepLinkRouter
import com.zomato.edition.faq.models.EditionFaqResponse
import com.zomato.edition.faq.models.EditionFaqSnippetData
import com.zomato.edition.faq.repo.FaqCallback
import com.zomato.edition.faq.repo.FaqRepository
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.helpers.EditionListHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class EditionFaqViewModel : ViewModel() {

    /**
     * Created per view model, so the response LiveData that the streams below map from belongs to
     * this instance alone.
     */
    private val repository: FaqRepository = FaqRepository()
    var resultsList: List<UniversalRvData> = arrayListOf()
    var faqsList: List<EditionFaqSnippetData> = arrayListOf()
    var selectedTab: BaseTabSnippetItem? = null
    var resultsMap: HashMap<String, List<UniversalRvData>> = HashMap()
    val defaultTabId = "default_tab_id"
    /**
     * Picks the body key and URL in fetchFaqData and the error image in observeOverlay.
     */
    var faqType: String? = null
    var planType: String? = null
    var selectedTabIndex: Int = -1
    var tabSnippetIndex: Int = -1
    val overlayData = MediatorLiveData<NitroOverlayData>()

    init {
        // Must come after repository's declaration, since initializers run in textual order; the
        // mediator observes its source only while it has an active observer.
        overlayData.addSource(repository.faqResponseLiveData) { observeOverlay(overlayData, this, it) }
    }

    /**
     * True for SUCCESS and LOADING and false for ERROR or a null status, so it stays true while a
     * request is in flight.
     */
    val statusData = repository.faqResponseLiveData.map {
        when (it.status) {
            Status.SUCCESS -> true
            Status.ERROR, null -> false
            Status.LOADING -> true
        }
    }

    /**
     * Green on success, red on error or a null status, and null while loading.
     */
    val messageData = repository.faqResponseLiveData.map {
        when (it.status) {
            Status.SUCCESS -> R.color.sushi_green_600
            Status.ERROR, null -> R.color.sushi_red_400
            Status.LOADING -> null
        }
    }

    /** The page background the answer names. */
    val bgColorData = repository.faqResponseLiveData.map { it.data?.bgColor }

    /** The page's toolbar from the answer's `toolbar` (none until it succeeds). */
    val toolbarLD = payments.zomato.upibind.sushi.data.ChatEventTracker.map(repository.faqResponseLiveData, androidx.room.a(15))

    /**
     * On success EditionListHelper curates the response's results into list items; every other
     * state emits null.
     */
    val resultsListLD by lazy {
        repository.faqResponseLiveData.map {
            when (it.status) {
                Status.SUCCESS -> EditionListHelper().curateItems(it?.data?.results)
                Status.ERROR, Status.LOADING, null -> null
            }
        }
    }

    val pageStatusLD by lazy {
        repository.faqResponseLiveData.map { it.status }
    }

    /**
     * Emits the FAQ groups only on success, else null.
     */
    val faqsListLD by lazy {
        repository.faqResponseLiveData.map {
            when (it.status) {
                Status.SUCCESS -> it?.data?.faqs
                Status.ERROR, Status.LOADING, null -> null
            }
        }
    }

    fun fetchFaqData() {
        // Observers see LOADING before the callback posts a result.
        repository.faqResponseLiveData.postValue(Resource.loading())
        val paramsMap = HashMap<String, String?>()
        // Subscription requests send planType as plan_type; any other type sends faqType itself,
        // so business_profile gives a body with faq_types set to business_profile.
        if (faqType == "subscription") {
            paramsMap["plan_type"] = planType
        } else {
            paramsMap["faq_types"] = faqType
        }
        val postBodyJSON = JSONObject(paramsMap)
        val body =
            (postBodyJSON.toString() ?: "{}").toRequestBody("application/json; charset=utf-8".toMediaType())
        // Any faqType other than subscription or business_profile, null included, uses the general
        // FAQ page URL.
        val url = if (faqType == "subscription") {
            EditionDeepLinkRouter.subscriptionFaqUrl
        } else if (faqType == "business_profile") {
            EditionDeepLinkRouter.corporateFaqUrl
        } else {
            EditionDeepLinkRouter.faqPageUrl
        }
        repository.api.getFaq(url, body).enqueue(FaqCallback(repository))
    }

    companion object {
        // Shows the loader, hides it, or shows a retry overlay depending on the request state
        @JvmStatic
        fun observeOverlay(
            overlayDataMediatorLiveData: MediatorLiveData<NitroOverlayData>,
            editionFaqViewModel: EditionFaqViewModel,
            it: Resource<EditionFaqResponse>
        ) {
            // A null status reaches the else branch and leaves the overlay as it was.
            when (it.status) {
                Status.SUCCESS -> {
                    EditionTSPUtils.manageOverlay(false, overlayDataMediatorLiveData)
                }
                Status.LOADING -> {
                    EditionTSPUtils.manageOverlay(true, overlayDataMediatorLiveData)
                }
                // The overlay shows the response message or a generic string, with the default
                // image for subscription FAQs and the edition image for others.
                Status.ERROR -> {
                    overlayDataMediatorLiveData.postValue(
                        EditionTSPUtils.createNoContentOverlayData(
                            it.message ?: ResourceHelper.getString(R.string.something_went_wrong_generic),
                            "",
                            {
                                // Retries with the view model's current faqType and planType.
                                editionFaqViewModel.fetchFaqData()
                            },
                            if (editionFaqViewModel.faqType == "subscription")
                                NoContentViewDefaults.defaultImage
                            else R.drawable.ncv_edition_image
                        )
                    )
                }
                else -> {}
            }
        }
    }
}
