/*
 * Turns markdown-style text into a styled CharSequence in stages. parse rewrites bold, italic,
 * strike and newlines as HTML, and swaps each colour token for control-character markers that hold
 * an index into a list. Html.fromHtml then builds the spans, and applyColors strips the markers
 * and colours the text between them.
 */
package com.zomato.ui.atomiclib.markdown

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * Turns the markdown of server texts into styled text: **bold**, *italic*, ~~strike~~, HTML tags
 * such as <b>, <i> and <u>, and {type-tint|text} for a palette colour (e.g. {red-500|Closed}).
 * With skipMarkdownConversion the text is returned as it is.
 */
object MarkdownParser {

    /** How each tag is rendered, by tag. */
    @JvmField
    val tagConfigs: HashMap<String, MarkdownTagConfig?> = hashMapOf("<u>" to MarkdownUnderlineConfig())

    /**
     * Groups are the colour name, a 2–3 digit tint and the text (no '}'). For example,
     * "{red-500|Closed}" gives ("red", "500", "Closed").
     */
    private val COLOR = Regex("""\{([a-zA-Z]+)-(\d{2,3})\|([^}]*)\}""")

    @JvmStatic
    @JvmOverloads
    fun parse(text: String?, skipMarkdownConversion: Boolean, context: Context? = null, version: Int = 1): CharSequence {
        // Null or empty text returns "" even when conversion is skipped.
        if (text.isNullOrEmpty()) return ""
        if (skipMarkdownConversion) return text
        // Bold runs first, so "**" is gone before the single-star rule sees it. The italic
        // lookarounds skip stars that touch a word character or another star, so "2*3*4" stays as
        // it is.
        val html = text
            .replace(Regex("""\*\*(.+?)\*\*"""), "<b>$1</b>")
            .replace(Regex("""(?<![*\w])\*(?!\s)(.+?)(?<!\s)\*(?![*\w])"""), "<i>$1</i>")
            .replace(Regex("""~~(.+?)~~"""), "<strike>$1</strike>")
            .replace("\n", "<br>")
        val colored = mutableListOf<Triple<String, String, String>>()
        val marked = COLOR.replace(html) { match ->
            colored.add(Triple(match.groupValues[1], match.groupValues[2], match.groupValues[3]))
            "\u0001${colored.size - 1}\u0002${match.groupValues[3]}\u0003"
        }
        val spanned: Spanned = Html.fromHtml(marked, Html.FROM_HTML_MODE_LEGACY)
        val builder = SpannableStringBuilder(spanned)
        applyColors(builder, colored, context)
        return builder
    }

    @JvmStatic
    fun parseWithVersion(text: String?, skipMarkdownConversion: Boolean, context: Context?, version: Int): CharSequence =
        parse(text, skipMarkdownConversion, context, version)

    @JvmStatic
    fun parseWithContext(text: String?, isClickable: Boolean, context: Context?): CharSequence =
        parse(text, false, context)

    private fun applyColors(builder: SpannableStringBuilder, colored: List<Triple<String, String, String>>, context: Context?) {
        while (true) {
            val start = builder.indexOf('\u0001')
            if (start < 0) return
            val sep = builder.indexOf('\u0002', start)
            val end = builder.indexOf('\u0003', sep)
            if (sep < 0 || end < 0) return
            val index = builder.substring(start + 1, sep).toIntOrNull()
            builder.delete(end, end + 1)
            builder.delete(start, sep + 1)
            val spanEnd = end - (sep + 1 - start)
            // The markers are already gone at this point, so an unknown index or an unresolved
            // colour leaves the text plain and the loop moves on.
            val entry = index?.let { colored.getOrNull(it) } ?: continue
            val color = com.zomato.ui.atomiclib.utils.ColorUtils.resolve(
                context, com.zomato.ui.atomiclib.data.ColorData(entry.first, entry.second)
            ) ?: continue
            builder.setSpan(ForegroundColorSpan(color), start, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
