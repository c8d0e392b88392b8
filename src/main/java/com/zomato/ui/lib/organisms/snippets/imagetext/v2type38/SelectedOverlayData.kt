/*
 * Pairs an optional icon with an optional background color, both read from JSON by Gson, and is
 * Serializable for Java serialization.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type38

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import java.io.Serializable

/**
 * The JSON key "color" fills the property named background, so Kotlin callers must use background.
 */
data class SelectedOverlayData(
    @SerializedName(value = "icon") @Expose val icon: IconData?,
    @SerializedName(value = "color") @Expose val background: ColorData?,
) : Serializable
