package com.library.zomato.ordering.utils

/** Text helpers for screen readers. */
object AccessibilityUtils {

    /**
     * Makes shown text read well aloud: the rupee sign is spoken as "rupees", separators such as
     * "•" and "|" become pauses, and runs of spaces or line breaks become one space.
     */
    @JvmStatic
    fun formatForAccessibility(text: String?): String {
        if (text.isNullOrBlank()) return ""
        return text
            .replace("₹", " rupees ")
            .replace(Regex("[•|]"), ", ")
            .replace(Regex("\\s+"), " ")
            .trim()
    }
}
