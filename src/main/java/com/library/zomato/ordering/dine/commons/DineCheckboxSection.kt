/*
 * Wraps a single checkbox, together with its type string, as a dine page section that Gson can
 * parse and Java serialization can write.
 */
package com.library.zomato.ordering.dine.commons

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import java.io.Serializable

data class DineCheckboxSection(
    @Expose
    @SerializedName("type")
    override val type: String? = null,
    @Expose
    @SerializedName("checkbox")
    val checkbox: CheckBoxData? = null,
) : DinePageSection, Serializable
