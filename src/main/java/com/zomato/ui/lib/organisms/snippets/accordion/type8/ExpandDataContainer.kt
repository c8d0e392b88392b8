/*
 * Gson-mapped container for expanded content: background and border colours plus a list of
 * AccordionSnippetDataType8 rows.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

/**
 * Every field is nullable, so callers must handle a missing items list as well as an empty one.
 */
data class ExpandDataContainer(
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("items") val items: List<AccordionSnippetDataType8>? = null
): Serializable
