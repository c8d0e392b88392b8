package com.zomato.ui.lib.organisms.snippets.inforail.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * An info rail (type 8) item, as it comes in a gallery of "type_8_info_rail" items; the gallery
 * finds the page to open by its [id].
 */
data class InfoRailType8Data(
    @Expose @SerializedName("id") val id: String? = null
) : BaseSnippetData(), UniversalRvData
