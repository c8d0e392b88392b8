package com.calvizo.calvizoCommonsKit.ui.snippets.cancelOrder

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The list of reasons an order can be cancelled for, one choice of which the user picks.
 * [selectedIndex] is the position of the picked reason in [reasons] (null: none picked yet); the
 * snippet view keeps it up to date so a rebound row shows the same choice.
 */
data class ImageTextSnippetDataTypeCancelOrder(
    val reasons: List<TextData>?,
    val title: TextData? = null,
    val subtitle: TextData? = null,
    var selectedIndex: Int? = null,
    var bgColor: ColorData? = null,
    var layoutConfigData: LayoutConfigData? = null,
    var borderColor: ColorData? = null,
    var identificationData: IdentificationData? = null
) : UniversalRvData
