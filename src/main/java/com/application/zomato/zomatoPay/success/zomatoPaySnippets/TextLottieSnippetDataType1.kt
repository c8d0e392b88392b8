package com.application.zomato.zomatoPay.success.zomatoPaySnippets

import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The amount row of the pay success page: a text above, the amount and a text below it, with an image
 * that plays its celebration animation when [showAnimation] is true.
 */
class TextLottieSnippetDataType1(
    val preTitleData: ZTextData?,
    val titleData: ZTextData?,
    val subtitleData: ZTextData?,
    val showAnimation: Boolean?,
    val imageData: ZImageData?
) : UniversalRvData
