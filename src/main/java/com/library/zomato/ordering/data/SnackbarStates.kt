package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Offer snackbar progress of one offer. The menu fills [offerId] and [excludeServiceSlugs] from the
 * offer, and writes back the state it last computed and whether the offer was already unlocked.
 * [states] are the offer's snackbar states as the server sends them; [showMinimisedView] says the
 * snackbar of this offer is shown in its minimised form.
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

    @Expose
    @SerializedName("states")
    var states: List<State>? = null

    var showMinimisedView: Boolean? = null

    fun setShowMinimisedView(show: Boolean) {
        showMinimisedView = show
    }

    /**
     * One state of the offer's snackbar ("UNLOCKED" and the like). [overriddenSubState] is the
     * sub-state the user picked (a sort choice) that replaces the one the server chose.
     */
    class State : Serializable {
        @Expose
        @SerializedName("state")
        var state: String? = null

        var overriddenSubState: String? = null
    }
}
