package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * Payload of a crystal page refresh event: when alternateActions is set, those actions run instead of the refresh;
 * otherwise the page reloads, showing its loader unless shouldShowLoader is false.
 */
data class RefreshCrystalPageData(
    @SerializedName("alternate_actions") @Expose val alternateActions: List<ActionItemData>? = null,
    @SerializedName("should_show_loader") @Expose val shouldShowLoader: Boolean? = null,
) : Serializable
