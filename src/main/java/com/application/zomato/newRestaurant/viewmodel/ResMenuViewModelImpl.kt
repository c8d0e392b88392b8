package com.application.zomato.newRestaurant.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.newRestaurant.repository.ResMenuRepo
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import payments.zomato.upibind.sushi.data.ChatEventTracker

/**
 * View model of the restaurant page opened with [repo]'s init model: it loads the page through
 * [repo] and maps each state of the load to the page's loading shimmer, its overlay and its
 * failed state.
 */
class ResMenuViewModelImpl(val repo: ResMenuRepo) : ViewModel() {

    /** The overlay over the page; its values are changed in place on every load state. */
    val overlayData = NitroOverlayData()

    /** Whether the loading shimmer shows: while loading, except on the reviews flow. */
    val shimmerLD: LiveData<Any?> = ChatEventTracker.transformLiveData(repo.resourceLD, androidx.room.c(this, 1))

    /** The page's overlay ([overlayData]) for the current load state. */
    val overlayLD: LiveData<Any?> = ChatEventTracker.transformLiveData(repo.resourceLD, androidx.camera.view.l(this, 1))

    /** Whether the last load failed. */
    val failedLD: LiveData<Any?> = ChatEventTracker.transformLiveData(repo.resourceLD, ResultMapper(this, 0))

    /** Loads the page (again: also the retry of the error overlay). */
    fun fetch() {
        repo.fetch(viewModelScope)
    }

    companion object {
        /**
         * The overlay for [resource]'s state: none once loaded, the no-content view with a retry
         * on an error (the offline one when there is no network), a loader while loading.
         */
        @JvmStatic
        fun handleResource(viewModel: ResMenuViewModelImpl, resource: Resource<*>): NitroOverlayData {
            val data = viewModel.overlayData
            when (resource.status) {
                Resource.Status.SUCCESS -> data.overlayType = 0
                Resource.Status.ERROR -> {
                    data.overlayType = 1
                    data.sizeType = 1
                    data.ncvType = if (NetworkUtils.isNetworkAvailable()) 1 else 0
                    data.setNcvRefreshClickListener { viewModel.fetch() }
                }
                Resource.Status.LOADING -> {
                    data.overlayType = 2
                    data.progressBarType = 1
                    data.sizeType = 1
                }
            }
            return data
        }

        /** Whether [resource] is a failed load; no load yet is not a failure. */
        @JvmStatic
        fun mapResource(viewModel: ResMenuViewModelImpl, resource: Resource<Nothing>?): Boolean =
            resource?.status == Resource.Status.ERROR
    }
}
