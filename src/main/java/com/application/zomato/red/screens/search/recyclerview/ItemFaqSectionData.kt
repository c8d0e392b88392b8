package com.application.zomato.red.screens.search.recyclerview

import com.application.zomato.red.screens.faq.data.GoldFaqData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A question row of the gold FAQ list: the question and its answer, shown open while [isExpanded]. */
class ItemFaqSectionData(
    val faqData: GoldFaqData,
    var isExpanded: Boolean
) : UniversalRvData
