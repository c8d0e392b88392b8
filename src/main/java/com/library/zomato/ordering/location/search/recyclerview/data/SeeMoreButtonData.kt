package com.library.zomato.ordering.location.search.recyclerview.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

/** The button that expands a list of saved addresses. */
class SeeMoreButtonData(
    val title: TextData? = null,
    val bgColor: ColorData? = null,
    val borderColor: ColorData? = null
) : LocationSearchRvData() {
    override fun getType(): Int = SEE_MORE
}
