package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A card that only shows information: either key/value pairs ("pair") or a single text
 * ("label").
 */
data class ZiaCardNonInteractiveType(
    val cardType: String?,
    val cardContent: CardContent
) : ZiaChildType {

    /** Rows of a pair card, the gap between them ("small", "medium"), or a label card's text. */
    data class CardContent(
        val items: List<PairItem>?,
        val margin: String?,
        val content: TextData?
    ) : Serializable

    data class PairItem(val key: TextData?, val value: TextData?) : Serializable
}
