package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.JsonAdapter
import java.io.Serializable

/**
 * A background (or footer) layout of a horizontal list: [layoutData] is what is drawn and
 * [widthFactor] the share of the screen width it takes before the list items start.
 */
@JsonAdapter(BGLayoutDeserializer::class)
data class SnippetLayoutData(
    val widthFactor: Float? = null,
    val layoutData: BGLayoutData? = null
) : Serializable
