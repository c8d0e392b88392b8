package com.daldelia.quickdelivery.common.helpers

import com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip.InformationRuleSet
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The information strip call's answer: the strip's rule set, either as the data of the first
 * object or as [informationRuleSet] (which wins when both come), and the status of the user's
 * cart ([basicCartStatusData]).
 */
data class InformationRuleSetResponse(
    @Expose @SerializedName("cart_status") val basicCartStatusData: BasicCartStatusData? = null,
    @Expose @SerializedName("objects") val objects: List<InformationRuleSetObject>? = null,
    @Expose @SerializedName("information_rule_set") val informationRuleSet: InformationRuleSet? = null
) : Serializable {

    /** One object of the answer: a rule set as its data. */
    data class InformationRuleSetObject(
        @Expose @SerializedName("data") val data: InformationRuleSet? = null
    ) : Serializable

    /** The state of the user's cart; "checkout_done" once the cart has been ordered. */
    data class BasicCartStatusData(
        @Expose @SerializedName("status") val status: String? = null
    ) : Serializable
}
