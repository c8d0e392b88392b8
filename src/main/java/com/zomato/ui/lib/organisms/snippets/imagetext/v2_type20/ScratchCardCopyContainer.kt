package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** The copy row of a scratch card: the code text and the icon whose action copies it. */
data class ScratchCardCopyContainer(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("copy_icon") val copyIcon: IconData? = null
) : Serializable
