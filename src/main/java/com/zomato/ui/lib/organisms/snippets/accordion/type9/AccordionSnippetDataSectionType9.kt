/*
 * Serializable, Gson-mapped section holding a title, a subtitle and a gradient background.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type9

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class AccordionSnippetDataSectionType9(
    @field:SerializedName("title")
    @field:Expose
    override val titleData: TextData? = null,

    @field:SerializedName("subtitle")
    @field:Expose
    override val subtitleData: TextData? = null,

    @field:SerializedName("bg_gradient")
    @field:Expose
    val bgGradient: GradientColorData? = null,
) : BgColorHolder, Serializable
