package com.application.zomato.location.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.brandreferral.view.ObserverDispatcher
import com.application.zomato.brandreferral.view.ObserverDispatcher2
import java.io.Serializable

/**
 * The location search list of the app: the user's recent locations and the places nearby, each a
 * section ([LocationListData]); while no query is typed, [resultsLD] shows both sections.
 */
class ConsumerLocationSearchViewModel : ViewModel() {

    /** One section of the list: its kind ("recent_location", "nearby_location"), its places, and whether it is expanded. */
    class LocationListData(val type: String, val items: List<Any?>, val expanded: Boolean) : Serializable

    companion object {
        @JvmStatic
        fun buildRecentLocations(type: String, locations: List<*>?, expanded: Boolean): LocationListData =
            LocationListData(type, locations.orEmpty(), expanded)

        @JvmStatic
        fun createLocationListData(type: String, locations: List<*>?, expanded: Boolean): LocationListData =
            LocationListData(type, locations.orEmpty(), expanded)

        /** Shows the recent and nearby sections (the list without a query). */
        @JvmStatic
        fun refreshResults(viewModel: ConsumerLocationSearchViewModel) {
            viewModel.resultsLD.value = listOfNotNull(viewModel.recentLocationsData, viewModel.nearbyLocationData)
        }

        @JvmStatic
        fun refreshSearch(viewModel: ConsumerLocationSearchViewModel) = refreshResults(viewModel)
    }

    var searchQuery: String? = null
    var recentLocationsData: LocationListData? = null
    var nearbyLocationData: LocationListData? = null
    val resultsLD = MutableLiveData<List<LocationListData>>()

    private val pastObserver = ObserverDispatcher(this, 9)
    private val nearbyObserver = ObserverDispatcher2(this, 7)
    private var pastSource: LiveData<*>? = null
    private var nearbySource: LiveData<*>? = null

    /** Follows the user's past locations and the places nearby (each a list of places). */
    @Suppress("UNCHECKED_CAST")
    fun attach(pastLocations: LiveData<out List<*>?>, nearbyLocations: LiveData<out List<*>?>) {
        (pastLocations as LiveData<Any?>).observeForever(pastObserver)
        (nearbyLocations as LiveData<Any?>).observeForever(nearbyObserver)
        pastSource = pastLocations
        nearbySource = nearbyLocations
    }

    fun onQueryChanged(query: String?) {
        searchQuery = query
        if (query.isNullOrEmpty()) refreshResults(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCleared() {
        (pastSource as LiveData<Any?>?)?.removeObserver(pastObserver)
        (nearbySource as LiveData<Any?>?)?.removeObserver(nearbyObserver)
        super.onCleared()
    }
}
