package com.application.zomato.zomatoPay.success.zomatoPaySnippets

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The payment success page's "verify" row: a title and image with a button (its click action runs
 * through the row's item utility), drawn inside a border of [borderColorData] with the given
 * margins.
 */
class ZomatoPaySuccessVerifyData(
    val titleData: ZTextData?,
    val imageData: ZImageData?,
    val buttonData: ButtonData?,
    val borderColorData: ColorData?,
    val layoutConfigData: LayoutConfigData?
) : UniversalRvData
