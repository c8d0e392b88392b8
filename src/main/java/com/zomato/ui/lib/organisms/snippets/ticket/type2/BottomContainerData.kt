/*
 * Describes the lower section of a type-2 ticket as deserialized JSON: a list of image-text rows
 * plus up to two buttons.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import java.io.Serializable

/**
 * The JSON key button2 fills button2Data, and any missing key keeps its null default.
 */
data class BottomContainerData(
    @Expose
    @SerializedName("items")
    val items: ArrayList<V2ImageTextSnippetType79Data>? = null,

    @Expose
    @SerializedName("button")
    val button: ButtonData? = null,

    @Expose
    @SerializedName("button2")
    val button2Data: ButtonData? = null

) : Serializable
