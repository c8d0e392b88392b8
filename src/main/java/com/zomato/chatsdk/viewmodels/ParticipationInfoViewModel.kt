/*
 * Relays the repository's participant list into the view model's own participants LiveData for the
 * screen to observe. The init block ties repository work to viewModelScope and subscribes a
 * forever observer; onCleared cancels that scope and unsubscribes, so both calls must stay paired.
 */
package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.repositories.ParticipationInfoRepo

class ParticipationInfoViewModel(
    private val repository: ParticipationInfoRepo
) : ViewModel() {

    class ParticipationInfoViewModelFactory(
        private val repository: ParticipationInfoRepo
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ParticipationInfoViewModel(repository) as T
        }
    }

    /** The participant list (a ChatCoreBaseResponse of ParticipantList) as it loads. */
    val participants : MutableLiveData<ChatCoreBaseResponse<*>> = MutableLiveData()

    /**
     * postValue lets the repository emit from any thread; null responses are passed through
     * unchanged.
     */
    private val participantsObserver = Observer<ChatCoreBaseResponse<*>?> {
        participants.postValue(it)
    }

    init {
        repository.attachScope(viewModelScope)
        // observeForever has no lifecycle owner, so the observer stays registered until onCleared
        // removes it.
        repository.participantsLiveData.observeForever(participantsObserver)
    }

    override fun onCleared() {
        repository.cancelScope()
        repository.participantsLiveData.removeObserver(participantsObserver)
        super.onCleared()
    }

}
