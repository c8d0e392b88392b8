package com.application.zomato.user.profile.views.filter

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps emoji and other pictographic symbols out of a name field: typed or pasted text loses them,
 * everything else (letters of any script, spaces, punctuation) is kept.
 */
class NameEmojiInputFilter : InputFilter {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        source ?: return null
        val kept = StringBuilder()
        var changed = false
        var i = start
        while (i < end) {
            val codePoint = Character.codePointAt(source, i)
            val count = Character.charCount(codePoint)
            if (isEmoji(codePoint)) {
                changed = true
            } else {
                kept.appendCodePoint(codePoint)
            }
            i += count
        }
        // null keeps the source as it is
        return if (changed) kept else null
    }

    private fun isEmoji(codePoint: Int): Boolean {
        val type = Character.getType(codePoint)
        return type == Character.SURROGATE.toInt() ||
            type == Character.OTHER_SYMBOL.toInt() ||
            codePoint == 0x200D || // zero-width joiner between emoji
            codePoint in 0xFE00..0xFE0F // variation selectors
    }
}
