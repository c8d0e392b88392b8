/*
 * Holds the email login form: the typed email and mobile, an enabled flag for the continue button,
 * and one-shot actions posted on events for the screen to handle. EmailLoginTextWatcher writes
 * email and the flag, while the click handlers only post actions.
 */
package com.application.zomato.login.v2

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.app.ZomatoApp
import com.google.android.gms.common.GoogleApiAvailability
import com.zomato.commons.common.EventLiveData

class EmailLoginViewModel : ViewModel() {
    /**
     * Checked once when the view model is built; 0 is the success result, so any other status
     * makes this false for the view model's whole life.
     */
    val isGooglePlayAvailable = GoogleApiAvailability.getInstance()
        .isGooglePlayServicesAvailable(ZomatoApp.getInstance().applicationContext) == 0

    var email: String = ""
    var mobile: String = ""

    /**
     * Starts false because email is still empty at construction.
     */
    val isButtonEnabled = MutableLiveData(email.isNotBlank())
    val buttonEnabled: LiveData<Boolean> = isButtonEnabled

    val events: EventLiveData<EmailFormAction> = EventLiveData<EmailFormAction>()
    val eventsLive: EventLiveData<EmailFormAction> = events

    /** The back arrow: the keyboard is put away (SkipConsent) before the screen goes back. */
    fun handleBackClick(activity: Activity?) {
        events.value = EmailFormAction.SkipConsent
        activity?.onBackPressed()
    }

    /** Continue submits the typed email together with the name kept in [mobile]. */
    fun onContinueClick() {
        events.value = EmailFormAction.HandleSubmitButtonClicked(email, mobile)
    }

    class Factory : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds a new EmailLoginViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = EmailLoginViewModel() as T
    }
}
