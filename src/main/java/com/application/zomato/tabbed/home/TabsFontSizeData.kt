package com.application.zomato.tabbed.home

import com.zomato.ui.atomiclib.data.text.TextSizeData

/**
 * The fonts of the tab titles that the home data names: one for the selected tab, one for the
 * others. Either is null when the home data names none.
 */
class TabsFontSizeData(
    val selectedFontSizeData: TextSizeData?,
    val unSelectedFontSizeData: TextSizeData?,
)
