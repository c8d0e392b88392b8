package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zomato.chatsdk.repositories.AudioInputBottomSheetRepo

/**
 * Exposes the repository's state to the audio input sheet, and ties the repository's work to this
 * view model's lifetime.
 */
class AudioInputViewModel(private val repository: AudioInputBottomSheetRepo) : ViewModel() {

    class AudioInputViewModelFactory(private val repository: AudioInputBottomSheetRepo) :
        ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AudioInputViewModel(repository) as T
        }
    }

    val repo: AudioInputBottomSheetRepo get() = repository

    init {
        repository.attachScope(viewModelScope)
    }

    /**
     * These are read once at construction. The view model exposes the objects the repository held
     * at that moment.
     */
    val unreadCount = repository.unreadCount
    val title = repository.title
    val subtitle = repository.subtitle
    val stateWithParams = repository.stateWithParams
    // The sheet observes the recording state, its running length, the finished file's path and
    // the state with duration under these names.
    val stateLiveData = repository.recordingState
    val resultLiveData = repository.title
    val statusLiveData = repository.subtitle
    val eventLiveData = repository.stateWithParams

    /** The recorder behind the sheet, under the submit handler's name. */
    val audioRecorder: AudioInputBottomSheetRepo get() = repository

    /** Length of the finished recording in milliseconds; null while none is finished. */
    fun getRecordingDuration(): LiveData<Long> =
        MutableLiveData<Long>().apply { repository.recordingDuration.takeIf { it >= 0 }?.let { value = it } }

    override fun onCleared() {
        repository.cancelScope()
        super.onCleared()
    }

}
