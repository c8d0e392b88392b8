/*
 * Holds a typed count read from JSON and turns it into a localized caption, choosing a singular or
 * plural string resource from the count. toString joins the count with that caption. increment
 * changes the count in place, so later calls to getDisplayText and toString reflect the new value.
 */
package com.library.zomato.ordering.feed.snippet.model

import com.application.zomato.R
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.helpers.ResourceHelper

data class CountSubtitle(
        @SerializedName("type")
        @Expose
        val type: String,
        @SerializedName("value")
        @Expose
        var value: Int
) {
    /**
     * Only follow, like, level and comment produce a caption. For example, type "like" with value
     * 3 gives the likes_text resource, and any unknown type gives "".
     */
    fun getDisplayText(): String {
        return when (type) {
            "follow" -> when {
                value == 1 -> ResourceHelper.getString(R.string.horizontal_subtitle_follow)
                // Zero falls through to the plural follow text. Only negative counts give "",
                // unlike like and comment, which give "" for zero as well.
                value < 0 -> ""
                else -> ResourceHelper.getString(R.string.horizontal_subtitle_follow_plural)
            }
            "like" -> when {
                value == 1 -> ResourceHelper.getString(R.string.social_snippet_like)
                value > 0 -> ResourceHelper.getString(R.string.likes_text)
                else -> ""
            }
            "level" -> ResourceHelper.getString(R.string.horizontal_subtitle_level)
            "comment" -> when {
                value == 1 -> ResourceHelper.getString(R.string.social_snippet_comment_1)
                value > 0 -> ResourceHelper.getString(R.string.social_snippet_comments)
                else -> ""
            }
            else -> ""
        }
    }

    fun increment(num: Int) {
        value += num
    }

    /**
     * Level puts the label before the number. A blank label returns the label alone, with no
     * number. For example, "like" with 0 gives "", and "comment" with 2 gives "2 " plus the
     * comments text.
     */
    override fun toString(): String =
            if (type == "level") "${getDisplayText()} $value"
            else if (getDisplayText().isBlank()) getDisplayText()
            else "$value ${getDisplayText()}"


    companion object {}

}
