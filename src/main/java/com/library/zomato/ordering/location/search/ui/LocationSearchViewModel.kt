package com.library.zomato.ordering.location.search.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.api.ApiListenerRegistry
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.location.search.model.AddressSearchViewModel
import com.library.zomato.ordering.location.search.model.LocationSearchViewModelContract
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.recyclerview.data.ErrorItemData
import com.library.zomato.ordering.location.search.recyclerview.data.LocationItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.android.zcommons.recyclerview.RecyclerViewData
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment

/**
 * View model of the location search list. The list's data and actions are those of its
 * [repository] (saved addresses, search results, the picked location's details); the screen
 * changes it asks for arrive as [Action]s on getDialogEvent().
 */
class LocationSearchViewModel(
    val repository: LocationSearchViewModelContract
) : ViewModel(), LocationSearchViewModelContract by repository {

    // The repository hears the answers of its address deletes (onDataLoaded).
    init { ApiListenerRegistry.register(repository) }

    /** Searches retried since the last one was sent (the debounced search resets it). */
    var searchRetryCount: Int = 0

    /** The hint the search bar shows; the screen may set its own, else defaultSearchHint(). */
    val searchHint = MutableLiveData<String>()

    /** Whether the search list shows its loader. */
    val showLoader = MutableLiveData<Boolean>()

    /** Set while a country search is in flight. */
    var isLoading: Boolean = false

    /** The rows of the last country search (top snippets, country headers, locations); null when none. */
    var searchResults: ArrayList<RecyclerViewData>? = null

    /** The error row shown after the results, when the search failed or found nothing. */
    var errorItemData: ErrorItemData? = null

    /** The rows the search list draws: [searchResults] followed by [errorItemData]. */
    val rvItems = MutableLiveData<List<RecyclerViewData>>()

    /** The location row the user picked. */
    val selectedLocationLiveData = MutableLiveData<LocationItemData?>()

    /** The row whose location fetch finished (posted whether or not its location was applied). */
    val locationItemLD = MutableLiveData<LocationItemData?>()

    /** The snippet rows of the last search, as the snippet list draws them. */
    val snippetSearchResults = MutableLiveData<List<UniversalRvData>>()

    /** Shows [list] as the snippet rows of the search. */
    fun updateSearchResults(list: List<UniversalRvData>) {
        snippetSearchResults.value = list
    }

    /** Whether a row's fetched [location] may be applied: the row is known and the search accepts the location. */
    fun shouldUpdateLocation(location: ZomatoLocation, identifier: String?): Boolean =
        identifier != null && repository.canSelectLocation(location)

    /** Applies the location of [item], the row of list [identifier], as the picked one. */
    fun updateLocation(item: LocationItemData, identifier: String) {
        item.setIdentifier(identifier)
        repository.getLocationSelectEvent().setValue(item)
    }

    override fun onCleared() {
        super.onCleared()
        repository.clearSearch()
        repository.getHandler().removeCallbacksAndMessages(null)
        ApiListenerRegistry.unregister(repository)
    }

    companion object {
        /** Posts the search results, then the error row if any, as the list's rows. */
        @JvmStatic
        fun updateRvItems(viewModel: LocationSearchViewModel) {
            val items = ArrayList<RecyclerViewData>()
            viewModel.searchResults?.let { items.addAll(it) }
            viewModel.errorItemData?.let { items.add(it) }
            viewModel.rvItems.value = items
        }
    }

    /** Where the search list sends the user next. */
    sealed class Action {
        /** Opens the new-user location screen with [config]. */
        class OpenNewUserLocation(val config: NewUserLocationInitConfig) : Action()

        /** Opens the confirm-location sheet with [initModel]. */
        class OpenConfirmLocation(val initModel: ConfirmLocationFragment.InitModel) : Action()
    }

    /** What the search screen does on its own, apart from navigating. */
    sealed class Event {
        /** Closes the search (back to the screen that opened it), with its exit animation when [animate]. */
        class CloseSearch(val animate: Boolean) : Event()
    }

    class Factory(private val repository: AddressSearchViewModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = LocationSearchViewModel(repository) as T
    }
}
