package com.zomato.ui.lib.organisms.snippets.accordion.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Footer of a timeline card: an optional boxed [footerContainer] and a [description] line below it.
 */
data class FooterType2(
    @Expose
    @SerializedName("footer_container")
    val footerContainer: FooterContainer? = null,
    @Expose
    @SerializedName("description")
    val description: TextData? = null
) : Serializable
