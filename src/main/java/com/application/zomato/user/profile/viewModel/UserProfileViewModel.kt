/*
 * Turns the repository's profile Resources into header, rows, overlay and refresh-spinner state.
 * All of it is driven from overlayLiveData's single source, so onProfile runs only while
 * overlayLiveData has an active observer; otherwise profileLiveData and itemsLiveData stay unset.
 */
package com.application.zomato.user.profile.viewModel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.user.profile.model.UserProfileData
import com.application.zomato.user.profile.repo.UserProfileRepository
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The profile page of a user: the header ([profileLiveData]), the rows ([itemsLiveData]) and the
 * overlay shown while the first load runs or after it failed. [refreshingLiveData] drives the
 * pull-to-refresh spinner; [isRefreshing] is set while a pulled refresh runs.
 */
class UserProfileViewModel(val repository: UserProfileRepository) : ViewModel() {

    var isRefreshing: Boolean = false
    val refreshingLiveData = MutableLiveData<Boolean>()
    val profileLiveData = MutableLiveData<UserProfileData?>()
    val itemsLiveData = MutableLiveData<List<UniversalRvData>>()
    val overlayLiveData = MediatorLiveData<NitroOverlayData>()

    init {
        // MediatorLiveData observes its sources only while it has active observers, and on
        // activation it receives the repository's latest Resource.
        overlayLiveData.addSource(repository.profileLiveData) { resource -> onProfile(resource) }
    }

    fun fetchData() {
        repository.fetchProfile(null)
    }

    private fun onProfile(resource: Resource<UserProfileData>) {
        when (resource.status) {
            // While a refresh runs, the overlay is left unchanged.
            Resource.Status.LOADING -> if (!isRefreshing) {
                overlayLiveData.value = NitroOverlayData().apply { setOverlayType(2); setProgressBarType(1) }
            }
            Resource.Status.SUCCESS -> {
                // Success and error both end a refresh and stop the spinner before the content or
                // overlay changes.
                isRefreshing = false
                refreshingLiveData.value = false
                profileLiveData.value = resource.data
                // Rows come from the profile's results; a null profile or null results list is
                // passed straight to SearchItemCurator.
                itemsLiveData.value = SearchItemCurator.curateSnippets(resource.data?.results)
                overlayLiveData.value = NitroOverlayData().apply { setOverlayType(0) }
            }
            Resource.Status.ERROR -> {
                isRefreshing = false
                refreshingLiveData.value = false
                overlayLiveData.value = NitroOverlayData().apply { setOverlayType(1); setNoContentViewType(1) }
            }
        }
    }
}
