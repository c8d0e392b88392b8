package com.zomato.library.mediakit

import android.text.SpannableStringBuilder

/**
 * Turns the text of the review field into what the review is sent with. The field shows each tag
 * (a dish, a person...) by its name; [tagMap] maps each shown name to the tag's token, which the
 * sent text carries in its place.
 */
object ReviewTextHelper {

    /** The review's text with every tagged name still in it replaced by its token. */
    @JvmStatic
    fun getReviewText(text: SpannableStringBuilder, tagMap: Map<String, String>): String {
        var result = text.toString()
        // Longer names first, so a name that contains another is replaced whole.
        tagMap.keys.sortedByDescending { it.length }.forEach { name ->
            if (name.isNotEmpty()) result = result.replace(name, tagMap[name].orEmpty())
        }
        return result.trim()
    }

    /** The tags still in the text, by token (the token's shown name as value). */
    @JvmStatic
    fun getReviewTagMap(text: SpannableStringBuilder, tagMap: Map<String, String>): Map<String, Any?> {
        var shown = text.toString()
        val present = HashSet<String>()
        // Longer names first, as getReviewText replaces them.
        tagMap.keys.sortedByDescending { it.length }.forEach { name ->
            if (name.isNotEmpty() && shown.contains(name)) {
                present.add(name)
                shown = shown.replace(name, tagMap[name].orEmpty())
            }
        }
        val result = LinkedHashMap<String, Any?>()
        tagMap.forEach { (name, token) ->
            if (name in present) result[token] = name
        }
        return result
    }
}
