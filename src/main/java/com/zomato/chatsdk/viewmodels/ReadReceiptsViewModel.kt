/*
 * Relays read receipts from the repository into receipts for the screen. The init block attaches
 * the repository to viewModelScope and registers a forever observer; onCleared removes the
 * observer and cancels the scope. The curator is held only to be exposed to callers.
 */
package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ReadReceiptsResponse
import com.zomato.chatsdk.curator.ChatCurator
import com.zomato.chatsdk.repositories.ReadReceiptsRepo

class ReadReceiptsViewModel(
    val repository: ReadReceiptsRepo,
    val curator: ChatCurator
) : ViewModel() {

    class ReadReceiptsViewModelFactory(
        private val repository: ReadReceiptsRepo,
        private val curator: ChatCurator
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ReadReceiptsViewModel(repository, curator) as T
        }
    }

    /**
     * Each value is the repository's pair, a String alongside the read receipts response,
     * forwarded as it arrives.
     */
    val receipts: MutableLiveData<Pair<String, ChatCoreBaseResponse<ReadReceiptsResponse>>> = MutableLiveData()

    private val readReceiptsObserver = Observer<Pair<String, ChatCoreBaseResponse<ReadReceiptsResponse>>> {
        // postValue accepts updates from background threads; several posts in quick succession may
        // reach the observer as only the last one.
        receipts.postValue(it)
    }

    init {
        repository.attachScope(viewModelScope)
        repository.readReceiptsLiveData.observeForever(readReceiptsObserver)
    }

    override fun onCleared() {
        // The forever observer must be removed here, or the repository's LiveData would keep this
        // view model reachable after it is cleared.
        repository.readReceiptsLiveData.removeObserver(readReceiptsObserver)
        repository.cancelScope()
        super.onCleared()
    }

}
