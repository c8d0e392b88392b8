package com.application.zomato.red.screens.search.recyclerview

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The search box row of a search list: the text typed so far and whether the box has focus. */
class SearchData(
    var text: String? = null,
    var hasFocus: Boolean = false
) : UniversalRvData
