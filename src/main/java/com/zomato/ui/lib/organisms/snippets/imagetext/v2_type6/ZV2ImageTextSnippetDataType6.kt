package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A v2 type 6 image-text snippet ready to show: a background and a top image, a title and four
 * subtitles; [hideRightContainer] hides the info column on the right.
 */
data class ZV2ImageTextSnippetDataType6(
    val bgImageData: ImageData? = null,
    val topImageData: ImageData? = null,
    val titleData: ZTextData? = null,
    val subtitleData: ZTextData? = null,
    val subtitle2Data: ZTextData? = null,
    val subtitle3Data: ZTextData? = null,
    val subtitle4Data: ZTextData? = null,
    val hideRightContainer: Boolean = false
) : BaseSnippetData(), UniversalRvData
