/*
 * Filters typed or pasted text: each filter copies the kept characters of source between start and
 * end, one keeping only name characters, the other dropping symbol code points and lone
 * surrogates.
 */
package com.zomato.ui.atomiclib.utils

import android.text.InputFilter
import android.text.Spanned

/** Lets through only what a name holds: letters, spaces, dots, hyphens and apostrophes. */
class TextInputFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        source ?: return null
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (Character.isLetter(c) || c == ' ' || c == '.' || c == '-' || c == '\'') kept.append(c)
        }
        // Equal lengths mean nothing was dropped, and null then tells Android to keep the input as
        // typed, spans included.
        return if (kept.length == end - start) null else kept
    }
}

/** Drops emoji and other pictographs from typed text. */
class InputFieldFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        source ?: return null
        val kept = StringBuilder()
        var i = start
        while (i < end) {
            // Steps by code point, so an emoji stored as a surrogate pair is checked and skipped
            // as one unit.
            val cp = Character.codePointAt(source, i)
            val count = Character.charCount(cp)
            val type = Character.getType(cp)
            if (type != Character.SURROGATE.toInt() && type != Character.OTHER_SYMBOL.toInt()) kept.appendCodePoint(cp)
            i += count
        }
        return if (kept.length == end - start) null else kept
    }
}
