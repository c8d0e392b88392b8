package com.application.zomato.zomatoPayV3.data

import com.google.gson.annotations.Expose as a
import com.google.gson.annotations.SerializedName as c
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * titleData and subtitleData override BgColorHolder members, so their names and types must stay
 * matched to that interface.
 */
data class ZomatoPayV3HeaderData(
    @a
    @c("title")
    override val titleData: TextData?,
    @a
    @c("subtitle")
    override val subtitleData: TextData?,
    @a
    @c("scrolled_state_title")
    val scrolledTitleData: TextData?,
    @a
    @c("right_icons")
    val icons: List<IconData>?
) : Serializable, BgColorHolder
