/*
 * Gson model of a path from a source to a destination Coordinates value, with an optional title;
 * every field defaults to null.
 */
package com.zomato.ui.lib.data.map

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class AerialPathData(
    @SerializedName("source")
    @Expose
    val source: Coordinates? = null,
    @SerializedName("destination")
    @Expose
    val destination: Coordinates? = null,
    @SerializedName("title")
    @Expose
    val title: TextData? = null) : Serializable
