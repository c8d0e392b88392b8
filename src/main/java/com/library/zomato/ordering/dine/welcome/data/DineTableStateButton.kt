package com.library.zomato.ordering.dine.welcome.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * A button that moves through named states (for example "initial", "loading", "failed"): each
 * state has its own look and click action. [initialState] names the state shown first.
 */
class DineTableStateButton(
    @Expose @SerializedName("initial_state") val initialState: String? = null,
    @Expose @SerializedName("states") private val statesMap: HashMap<String?, StateItem>? = null
) : Serializable {

    /** The button's states by name; empty when the page sent none. */
    val states: Map<String?, StateItem>
        get() = statesMap.orEmpty()

    class StateItem(
        @Expose @SerializedName("button") val buttonData: ButtonData? = null
    ) : Serializable
}
