package com.zomato.ui.lib.data.button

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import java.io.ObjectInputStream
import java.io.Serializable

/**
 * A button with two states (for example bookmark / like). [isSelected] is the current state;
 * [selectedState] and [unselectedState] say how the button looks in each.
 */
data class ToggleButtonData(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("unique_id") val uniqueId: String? = null,
    @Expose @SerializedName("type") val toggleType: String? = null,
    @Expose @SerializedName("is_selected") var isSelected: Boolean = false,
    @Expose @SerializedName("selected") val selectedState: ToggleState? = null,
    @Expose @SerializedName("unselected") val unselectedState: ToggleState? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("is_action_disabled") val isActionDisabled: Int? = null,
    @Expose @SerializedName("tracking_data") val trackingDataList: List<TrackingData>? = null,
    /** The toggle's API source, sent with the toggle. */
    @Expose @SerializedName("source") val source: String? = null
) : Serializable {

    /** Whether the button takes taps now; a selected toggle is shown disabled. Not part of the JSON. */
    @Transient
    var isEnabled: Boolean = true

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        isEnabled = true
    }

    /** [isSelected], as rebind payloads read it. */
    val selected: Boolean
        get() = isSelected

    /** How the button looks in one of its two states. */
    data class ToggleState(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("icon") val icon: IconData? = null,
        @Expose @SerializedName("color") val color: ColorData? = null
    ) : Serializable
}
