package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Offer snackbar progress of one offer. The menu fills [offerId] and [excludeServiceSlugs] from the
 * offer, and writes back the state it last computed and whether the offer was already unlocked.
 */
class SnackbarStates : Serializable {
    @Expose
    @SerializedName("offer_id")
    var offerId: String? = null

    var excludeServiceSlugs: List<String>? = null

    @Expose
    @SerializedName("current_state")
    var currentState: String? = null

    var isOfferUnlockedAlready: Boolean = false
}
