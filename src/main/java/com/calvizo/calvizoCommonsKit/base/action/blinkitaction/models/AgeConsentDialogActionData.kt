package com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models

import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import java.io.Serializable

/**
 * The age consent sheet shown before restricted products are added: the action of the accept
 * (primary) and decline (secondary) buttons, the terms link, and the actions to run after each
 * answer, keyed "positive" and "negative". [state] tells whether the action opens the sheet or
 * closes it, and a closing action says whether consent was given ([isAgeConsentGranted]).
 */
data class AgeConsentDialogActionData(
    @Expose @SerializedName("primary") val primary: ConsentButtonData? = null,
    @Expose @SerializedName("secondary") val secondary: ConsentButtonData? = null,
    @Expose @SerializedName("terms_condition") val termsCondition: DeeplinkActionData? = null,
    @Expose @SerializedName("trigger_actions") val triggerActions: Map<String, List<CalvizoGenericActionData>?>? = null,
    @Expose @SerializedName("state") val state: DialogState? = null,
    @Expose @SerializedName("is_age_consent_granted") val isAgeConsentGranted: Boolean? = null
) : Serializable {

    data class ConsentButtonData(
        @Expose @SerializedName("action_data") val actionData: ConsentActionData? = null
    ) : Serializable

    data class ConsentActionData(
        @Expose @SerializedName("action_item") val actionItem: ActionItemData? = null
    ) : Serializable
}
