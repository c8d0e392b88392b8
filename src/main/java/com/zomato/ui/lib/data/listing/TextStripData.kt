/*
 * Wraps one optional title read from the JSON key "title", and implements java.io.Serializable.
 */
package com.zomato.ui.lib.data.listing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class TextStripData(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
) : Serializable
