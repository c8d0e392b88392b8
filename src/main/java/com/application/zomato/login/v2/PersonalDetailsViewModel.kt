package com.application.zomato.login.v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.common.EventLiveData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

class PersonalDetailsViewModel : ViewModel() {
    private val events = EventLiveData<PersonalDetailsEvent>()
    val eventsLiveData = events as EventLiveData<PersonalDetailsEvent>
    var checkBoxData: ImageTextCheckBox3Data? = null
    /**
     * Starts false and is kept apart from checkBoxData, which may be null.
     */
    var isChecked = false
    var name: String = ""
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
