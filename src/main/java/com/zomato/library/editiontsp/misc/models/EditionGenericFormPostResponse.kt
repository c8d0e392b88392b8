/*
 * Carries the reply to a form submission: its status and message, plus one follow-up action or a
 * list of them.
 */
package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * nextAction is read from "next_action" or "edition_action". Every property defaults to null, so
 * the class can be built with no arguments.
 */
open class EditionGenericFormPostResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose
    @SerializedName(value = "next_action", alternate = ["edition_action"])
    val nextAction: EditionActionItemData? = null,
    @Expose @SerializedName("multi_next_action") val multiNextAction: List<EditionActionItemData>? = null
) : Serializable
