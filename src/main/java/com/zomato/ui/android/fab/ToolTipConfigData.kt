package com.zomato.ui.android.fab

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The tooltip shown next to the menu button: its title, subtitle and button, and how many days
 * must pass before it is shown again ([tooltipTtlInDays]).
 */
class ToolTipConfigData(
    @SerializedName("ttl_in_days") @Expose
    val tooltipTtlInDays: Long? = null,
    @SerializedName("title") @Expose
    val titleData: TextData? = null,
    @SerializedName("subtitle1") @Expose
    val subtitle1Data: TextData? = null,
    @SerializedName("button") @Expose
    val buttonData: ButtonData? = null
) : Serializable
