package com.zomato.ui.atomiclib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.TrackingData
import java.io.Serializable

/**
 * An action the server attaches to a click: its [actionType] names what to do ("deeplink",
 * "open_bottom_sheet", ...) and [actionData] carries the payload for that type. Parsers fill
 * actionData with the class registered for the type ([ActionItemDataDeserializer]).
 */
@JsonAdapter(ActionItemDataDeserializer::class)
open class ActionItemData(
    @SerializedName("type") @Expose
    var actionType: String? = null,
    @SerializedName("data") @Expose
    var actionData: Any? = null,
    @SerializedName("request_code") @Expose
    var requestCode: Int? = null,
    @SerializedName("interaction_id") @Expose
    var interactionId: String? = null,
    @SerializedName("tracking_data") @Expose
    var trackingDataList: List<TrackingData>? = null
) : Serializable {

    /** Set when the click that carries this action has been tracked. */
    @Transient
    var isTracked: Boolean = false

    /** Identifies the snippet the action came from, for actions that update that snippet. */
    @SerializedName("snippet_identifier") @Expose
    var snippetIdentifier: String? = null

    /**
     * A new action with the given fields changed and the others (and the snippet identifier) kept;
     * the copy has not been tracked yet.
     */
    fun copy(
        actionType: String? = this.actionType,
        actionData: Any? = this.actionData,
        requestCode: Int? = this.requestCode,
        interactionId: String? = this.interactionId,
        trackingDataList: List<TrackingData>? = this.trackingDataList
    ): ActionItemData = ActionItemData(actionType, actionData, requestCode, interactionId, trackingDataList).also {
        it.snippetIdentifier = snippetIdentifier
    }

    override fun toString(): String = "ActionItemData(actionType=$actionType, actionData=$actionData)"
}
