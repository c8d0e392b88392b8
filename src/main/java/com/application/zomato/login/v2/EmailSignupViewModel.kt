package com.application.zomato.login.v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.common.EventLiveData

class EmailSignupViewModel : ViewModel() {
    val events = EventLiveData<EmailSignupUiAction>()
    /**
     * Same instance as events under a second name. Posting to either reaches the same observers.
     */
    val eventsLiveData = events as EventLiveData<EmailSignupUiAction>
    var email: String = ""

    class Factory : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return EmailSignupViewModel() as T

        }
    }

    companion object {

    }
}
