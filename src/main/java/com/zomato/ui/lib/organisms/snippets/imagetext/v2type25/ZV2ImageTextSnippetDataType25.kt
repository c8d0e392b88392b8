package com.zomato.ui.lib.organisms.snippets.imagetext.v2type25

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.molecules.TextImageTagData

/** A brand card ready to show: a logo, title and subtitle, an image with a tag, and a middle image tag. */
data class ZV2ImageTextSnippetDataType25(
    val logo: ImageData? = null,
    val titleData: ZTextData? = null,
    val subtitleData: ZTextData? = null,
    val imageData: ImageData? = null,
    val tagData: TagData? = null,
    val imageTag: TextImageTagData? = null,
    val bgColor: ColorData? = null,
    val borderColor: ColorData? = null,
    val cardElevation: Float = 0f
) : BaseSnippetData(), UniversalRvData
