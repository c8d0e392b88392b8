package com.library.zomato.ordering.menucart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.data.polling.PollDataConfig

/** Polled state of the dine-in "call server" request (see [CallServerStates]). */
data class CallServerData(
    @SerializedName("current_state") @Expose
    val currentState: String? = null,
    /** The button's look per state value, and how often the state is polled. */
    @SerializedName("states") @Expose
    val states: HashMap<String, CallServerStateData>? = null,
    @SerializedName("poll_config") @Expose
    val pollConfig: PollDataConfig? = null
)
