package com.application.zomato.newRestaurant.editorialReview.model.repository

import android.os.Bundle
import com.application.zomato.newRestaurant.editorialReview.model.data.EditorialReview
import com.application.zomato.newRestaurant.editorialReview.model.data.EditorialReviewResponse
import com.application.zomato.newRestaurant.editorialReview.model.data.LocationVideoSnippetData
import com.application.zomato.newRestaurant.editorialReview.model.data.LocationVideosResponse
import com.application.zomato.newRestaurant.editorialReview.model.network.EditorialReviewService
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import retrofit2.Call
import retrofit2.Response

/**
 * The data of an editorial review page and of a location's video list, read from the screen's
 * launch extras and loaded page by page.
 *
 * The review: a review given in the extras shows at once; otherwise (or while [hasMore]) each
 * [fetchData] loads the next page of the restaurant's review, whose sections are added to those
 * shown. [callback] hears each load.
 *
 * The videos: each [fetchVideos] loads the next [VIDEOS_PAGE_SIZE] videos into [dataList];
 * [listener] hears each load, until the screen is gone ([isDestroyed]).
 */
class EditorialReviewRepository(extras: Bundle?) {

    /** Hears the loads of the review page and the outcome of a merchant action. */
    interface Callback {
        fun onLoading()
        fun onDataFetched()
        fun onFailure(message: String?)

        /** The review shown changed without a load. */
        fun onDataChanged()

        /** The merchant action [index] (0 reject, 1 accept) went through. */
        fun onMerchantActionSuccess(index: Int)
        fun onMerchantActionFailed()
    }

    /** Hears the loads of the video list. */
    interface RepositoryListener {
        fun onLoadingStarted()

        /** [list] holds the videos of the page just loaded. */
        fun onDataLoaded(list: ArrayList<LocationVideoSnippetData>)
        fun onDataLoadFailed(message: String)
    }

    companion object {
        const val KEY_RES_ID = "res_id"
        const val KEY_EDITORIAL_REVIEW = "editorial_review"
        const val KEY_FROM_RESTAURANT_PAGE = "FROM_RESTAURANT_PAGE"
        const val KEY_RESTAURANT = "restaurant"
        const val KEY_ENTITY_ID = "entity_id"
        const val KEY_ENTITY_TYPE = "entity_type"
        const val VIDEOS_PAGE_SIZE = 10
    }

    val resId: Int = extras?.getInt(KEY_RES_ID, 0) ?: 0

    val isFromRestaurantPage: Boolean = extras?.getBoolean(KEY_FROM_RESTAURANT_PAGE, false) ?: false

    /** The review shown so far; null before one came. */
    var editorialReview: EditorialReview? =
        (extras?.getSerializable(KEY_EDITORIAL_REVIEW) as? EditorialReview)?.takeUnless { it.sections.isNullOrEmpty() }
        private set

    /** The restaurant of the review, once a load named it (or the extras did). */
    var restaurant: RestaurantCompact? = extras?.getSerializable(KEY_RESTAURANT) as? RestaurantCompact
        private set

    /** Whether the review has pages not loaded yet. */
    var hasMore = false
        private set

    var callback: Callback? = null

    var listener: RepositoryListener? = null

    /** Set when the screen is gone; loads still running then tell no one. */
    var isDestroyed = false

    /** The videos loaded so far, in order. */
    val dataList = ArrayList<LocationVideoSnippetData>()

    /** How many videos the location has in all; 0 before the first page came. */
    var totalCount = 0
        private set

    var headerText: String? = null
        private set

    var headerImageUrl: String? = null
        private set

    private val entityId: Int = extras?.getInt(KEY_ENTITY_ID, 0) ?: 0
    private val entityType: String? = extras?.getString(KEY_ENTITY_TYPE)

    private var nextReviewPage = 1
    private var reviewCall: Call<EditorialReviewResponse>? = null
    private var videosCall: Call<LocationVideosResponse>? = null

    private val service: EditorialReviewService
        get() = RetrofitHelper.createService(EditorialReviewService::class.java, "Zomato")

    /**
     * Shows the review given in the extras, or loads the next page of it; nothing happens while a
     * page loads, or when all pages are in.
     */
    fun fetchData() {
        if (reviewCall != null) return
        if (editorialReview != null && !hasMore) {
            callback?.onDataFetched()
            return
        }
        callback?.onLoading()
        val call = service.fetchEditorialReview(resId, nextReviewPage, NetworkUtils.getDefaultParams())
        reviewCall = call
        call.enqueue(object : retrofit2.Callback<EditorialReviewResponse> {
            override fun onResponse(call: Call<EditorialReviewResponse>, response: Response<EditorialReviewResponse>) {
                reviewCall = null
                val body = response.body()
                val page = body?.editorialReview
                if (!response.isSuccessful || page == null) {
                    callback?.onFailure(response.message())
                    return
                }
                editorialReview = merge(editorialReview, page)
                body.restaurant?.let { restaurant = it }
                hasMore = body.hasMore == true
                nextReviewPage++
                callback?.onDataFetched()
            }

            override fun onFailure(call: Call<EditorialReviewResponse>, t: Throwable) {
                reviewCall = null
                callback?.onFailure(t.message)
            }
        })
    }

    /** A later page adds its sections to those shown; its header, actions and footer replace theirs when it has them. */
    private fun merge(shown: EditorialReview?, page: EditorialReview): EditorialReview {
        shown ?: return page
        return EditorialReview(
            header = page.header ?: shown.header,
            sections = shown.sections.orEmpty() + page.sections.orEmpty(),
            actions = page.actions ?: shown.actions,
            footerText = page.footerText ?: shown.footerText,
            credits = page.credits ?: shown.credits
        )
    }

    /** Loads the next page of videos; nothing happens while a page loads. */
    fun fetchVideos() {
        if (videosCall != null || isDestroyed) return
        listener?.onLoadingStarted()
        val call = service.fetchLocationVideos(entityId, entityType, dataList.size, VIDEOS_PAGE_SIZE, NetworkUtils.getDefaultParams())
        videosCall = call
        call.enqueue(object : retrofit2.Callback<LocationVideosResponse> {
            override fun onResponse(call: Call<LocationVideosResponse>, response: Response<LocationVideosResponse>) {
                videosCall = null
                if (isDestroyed) return
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    listener?.onDataLoadFailed(response.message() ?: "")
                    return
                }
                body.headerText?.let { headerText = it }
                body.headerImageUrl?.let { headerImageUrl = it }
                val page = ArrayList(body.videos.orEmpty())
                dataList.addAll(page)
                // Without a total, the list ends with the page that came short.
                totalCount = body.totalCount ?: if (page.size < VIDEOS_PAGE_SIZE) dataList.size else dataList.size + 1
                listener?.onDataLoaded(page)
            }

            override fun onFailure(call: Call<LocationVideosResponse>, t: Throwable) {
                videosCall = null
                if (isDestroyed) return
                listener?.onDataLoadFailed(t.message ?: "")
            }
        })
    }
}
