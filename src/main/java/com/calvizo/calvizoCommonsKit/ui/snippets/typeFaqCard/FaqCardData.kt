package com.calvizo.calvizoCommonsKit.ui.snippets.typeFaqCard

import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A card of frequently asked questions: its [title] and its question and answer pairs. */
data class FaqCardData(
    val title: ZTextData? = null,
    val qna: List<FaqQuestionData>? = null
) : UniversalRvData

/** One question of a [FaqCardData] and its answer. */
data class FaqQuestionData(
    val question: ZTextData? = null,
    val answer: TextData? = null
)
