/*
 * Events from the personal details screen: a submit with name and optional consent, or a toast.
 */
package com.application.zomato.login.v2

sealed class PersonalDetailsEvent {
    data class HandlePersonalDetailsSubmitClick(val name: String, val isChecked: Boolean?) : PersonalDetailsEvent()

    data class ShowToast(
        val message: String,
    ) : PersonalDetailsEvent()
}
