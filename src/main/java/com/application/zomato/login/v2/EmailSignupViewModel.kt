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

    /**
     * The keyboard is hidden first, then the name typed so far is submitted; the submit action is
     * the last value left in events.
     */
    fun onSubmitButtonClicked() {
        events.value = EmailSignupUiAction.OnScreenLoaded
        events.value = EmailSignupUiAction.HandleSubmitButtonClicked(email)
    }

    /** The signup button submits the same way as the submit button. */
    fun onSignupClicked() = onSubmitButtonClicked()

    fun onBackPressed() {
        events.value = EmailSignupUiAction.OnBackPressed
    }

    class Factory : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return EmailSignupViewModel() as T

        }
    }

    companion object {

    }
}
