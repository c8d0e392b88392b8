/*
 * Models the right-side block of a type-28 snippet: an optional progress container plus a title
 * and subtitle. Every field is nullable with a null default, so any JSON key may be missing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type28

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class V3Type28RightContainer(
    @SerializedName("progress")
    @Expose
    val progress: V3Type28ProgressContainer? = null,

    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null

) : Serializable, BgColorHolder
