package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The info row at the top of a menu tab: the tab's description and the button at its bottom
 * right. It is added only when at least one of them is present.
 */
class MenuTabInfoData(
    val description: TextData? = null,
    val bottomRightButton: ButtonData? = null
) : UniversalRvData
