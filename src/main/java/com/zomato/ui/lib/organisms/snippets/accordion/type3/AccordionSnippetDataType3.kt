package com.zomato.ui.lib.organisms.snippets.accordion.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import java.io.Serializable

/** Accordion snippet (type 3): a title row with a toggle, and a subtitle shown while [expanded]. */
data class AccordionSnippetDataType3(
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    val subtitleData: TextData? = null,
    @Expose
    @SerializedName("is_collapsible")
    val isCollapsible: Boolean? = true,
    @Expose
    @SerializedName("expanded")
    var expanded: Boolean = false,
) : BaseSnippetData(), Serializable
