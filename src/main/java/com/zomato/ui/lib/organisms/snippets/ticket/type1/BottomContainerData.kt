/*
 * Gson-mapped model for a ticket's lower section, holding optional title and subtitle text that
 * override the matching BgColorHolder properties and default to null.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class BottomContainerData(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null,
) : Serializable, BgColorHolder
