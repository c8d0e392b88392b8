/*
 * String constants for the rating size presets and the defaults the rating views fall back on.
 */
package com.zomato.ui.atomiclib.snippets

/** The size presets of the rating views and their defaults. */
object RatingDefaults {
    const val SMALL = "small"
    const val MEDIUM = "medium"
    const val LARGE = "large"
    const val CUSTOM = "custom"
    const val SIZE_100 = "100"
    const val SIZE_100_DEFAULT = "100_default"
    const val SIZE_200 = "200"
    const val SIZE_300 = "300"
    const val SIZE_400 = "400"
    const val SIZE_500 = "500"
    const val SIZE_600 = "600"
    const val SIZE_700 = "700"
    /**
     * RatingSnippetItem uses DEFAULT_RATING_SIZE when it is given a null size.
     */
    const val DEFAULT_RATING_SIZE = SIZE_300
    const val CARD_RATING_SIZE = SIZE_200
    const val DEFAULT_TYPE = "default"

    /** Same as DEFAULT_RATING_SIZE. */
    const val defaultRatingSize = DEFAULT_RATING_SIZE
}
