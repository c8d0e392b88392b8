package com.zomato.ui.lib.organisms.snippets.imagetext.v2type16

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

/** A top or bottom strip of a v2 type 16 snippet, with its title styled for display. */
data class ZV2ImageTextSnippetType16BottomContainerData(
    val titleData: ZTextData? = null,
    val icon: IconData? = null,
    val bgColor: ColorData? = null
) : Serializable {
    companion object {
        /** Styles the server strip; a null strip gives null. */
        fun fromNetworkData(data: V2ImageTextSnippetType16BottomContainerData?): ZV2ImageTextSnippetType16BottomContainerData? {
            data ?: return null
            return ZV2ImageTextSnippetType16BottomContainerData(
                titleData = ZTextData.create(12, data.titleData),
                icon = data.icon,
                bgColor = data.bgColor
            )
        }
    }
}
