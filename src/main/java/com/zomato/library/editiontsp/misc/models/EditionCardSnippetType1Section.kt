/*
 * Holds one card section: a title and a subtitle read from the "subtitle1" key.
 */
package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class EditionCardSnippetType1Section(
    @SerializedName("title")
    @field:Expose
    override val titleData: TextData?,
    @SerializedName("subtitle1")
    @field:Expose
    override val subtitleData: TextData?
) : BgColorHolder, Serializable
