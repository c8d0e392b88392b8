package com.application.zomato.login.v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

class PersonalDetailsViewModel : ViewModel() {
    val events = EventLiveData<PersonalDetailsEvent>()
    val eventsLiveData = events as EventLiveData<PersonalDetailsEvent>
    var checkBoxData: ImageTextCheckBox3Data? = null
    /**
     * Starts false and is kept apart from checkBoxData, which may be null.
     */
    var isChecked = false
    var name: String = ""
        set(value) {
            field = value
            events.value = PersonalDetailsEvents.EnableDisableSubmitCta(value.isNotBlank())
        }

    /** Whether the WhatsApp consent checkbox is shown; only when the login response carries it. */
    var isWhatsAppCtaVisible = false

    /**
     * The continue tap: a blank name shows its error, otherwise the account is made with the name
     * typed and the consent ticked. [canTriggerBs] and [nameChecked] come from the name change sheet
     * lookup, which replays the tap; the sheet itself is not part of this page.
     */
    fun handleContinueButtonClicked(canTriggerBs: Boolean, nameChecked: Boolean) {
        if (name.isBlank()) {
            events.value = PersonalDetailsEvents.ErrorMessage(ResourceHelper.getString(R.string.name_cant_blank))
            return
        }
        events.value = PersonalDetailsEvents.TriggerOtpFlow(
            SubmitPersonalDetailsAction(name.trim(), if (isWhatsAppCtaVisible) isChecked else null)
        )
    }

    /** Skips the details: the account is made without a name. */
    fun handleSkip() {
        events.value = PersonalDetailsEvents.TriggerOtpFlow(SubmitPersonalDetailsAction("", null))
    }

    /**
     * Ignores modelClass and always returns PersonalDetailsViewModel.
     */
    class Factory : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return PersonalDetailsViewModel() as T

        }
    }
}
