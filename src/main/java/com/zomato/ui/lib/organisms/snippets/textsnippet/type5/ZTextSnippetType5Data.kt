package com.zomato.ui.lib.organisms.snippets.textsnippet.type5

import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A text snippet (type 5) ready to show: a prefix icon and title, a subtitle, a left image, an
 * optional border, and the paddings of [layoutConfigData]; clicks run [clickAction].
 */
data class ZTextSnippetType5Data(
    val titleData: ZTextData? = null,
    val subtitle1Data: ZTextData? = null,
    val prefixIconData: IconData? = null,
    val leftImageData: ImageData? = null,
    val border: Border? = null,
    val layoutConfigData: LayoutConfigData? = null,
    val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData
