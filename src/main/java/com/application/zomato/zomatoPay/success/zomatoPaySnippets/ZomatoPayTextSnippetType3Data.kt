package com.application.zomato.zomatoPay.success.zomatoPaySnippets

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A text row of the pay success page: a title with a first subtitle under it and a second one at its
 * right (the amount), laid out with the margins of [layoutConfigData].
 */
class ZomatoPayTextSnippetType3Data(
    val titleData: ZTextData?,
    val subtitle1Data: ZTextData? = null,
    val subtitle2Data: ZTextData? = null,
    val layoutConfigData: LayoutConfigData? = null
) : UniversalRvData
