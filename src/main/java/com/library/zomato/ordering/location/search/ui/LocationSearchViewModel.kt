package com.library.zomato.ordering.location.search.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.location.search.model.AddressSearchViewModel
import com.library.zomato.ordering.location.search.model.LocationSearchViewModelContract
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment

/**
 * View model of the location search list. The list's data and actions are those of its
 * [repository] (saved addresses, search results, the picked location's details); the screen
 * changes it asks for arrive as [Action]s on getDialogEvent().
 */
class LocationSearchViewModel(
    val repository: LocationSearchViewModelContract
) : ViewModel(), LocationSearchViewModelContract by repository {

    /** Searches retried since the last one was sent (the debounced search resets it). */
    var searchRetryCount: Int = 0

    /** The hint the search bar shows; the screen may set its own, else defaultSearchHint(). */
    val searchHint = MutableLiveData<String>()

    override fun onCleared() {
        super.onCleared()
        repository.clearSearch()
        repository.getHandler().removeCallbacksAndMessages(null)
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
