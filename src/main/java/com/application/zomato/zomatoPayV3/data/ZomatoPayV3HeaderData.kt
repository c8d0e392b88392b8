/*
 * Gson-mapped header model whose title and subtitle satisfy BgColorHolder, with an extra title for
 * the scrolled state and optional right-side icons.
 */
package com.application.zomato.zomatoPayV3.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class ZomatoPayV3HeaderData(
    @Expose
    @SerializedName("title")
    override val titleData: TextData?,
    @Expose
    @SerializedName("subtitle")
    override val subtitleData: TextData?,
    @Expose
    @SerializedName("scrolled_state_title")
    val scrolledTitleData: TextData?,
    @Expose
    @SerializedName("right_icons")
    val icons: List<IconData>?
) : Serializable, BgColorHolder
