package com.application.zomato.user.profile.beenhere

import androidx.lifecycle.MutableLiveData
import com.application.zomato.user.profile.repo.UserProfileService
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Loads, [pageSize] at a time, the restaurants user [userId] has been to. [loadState] says how the
 * last page went; [restaurants] holds every row loaded so far.
 */
class BeenHereListFetcher(
    val userId: Int,
    val pageSize: Int = 20,
    private val service: UserProfileService = RetrofitHelper.createService(UserProfileService::class.java)
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var job: Job? = null

    val restaurants = ArrayList<RestaurantCompact>()
    val restaurantsLiveData = MutableLiveData<List<RestaurantCompact>>()
    val loadState = MutableLiveData<LoadState>()
    var hasMore: Boolean = true

    /** Loads the next page (nothing when the last page was short or a load runs). */
    fun fetchData() {
        if (!hasMore || job?.isActive == true) return
        loadState.value = LoadState.LOADING
        job = scope.launch {
            try {
                val page = service.getBeenHere(userId, restaurants.size, pageSize)
                restaurants.addAll(page)
                hasMore = page.size >= pageSize
                restaurantsLiveData.value = ArrayList(restaurants)
                loadState.value = if (restaurants.isEmpty()) LoadState.NO_CONTENT else LoadState.LOADED
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                loadState.value = LoadState.FAILED
            }
        }
    }

    /** Loads the page that failed again. */
    fun retry() {
        fetchData()
    }

    /** Drops every row and loads from the first page. */
    fun refresh() {
        job?.cancel()
        restaurants.clear()
        hasMore = true
        fetchData()
    }
}
