package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A text view that cuts its text to a number of lines and ends it with a "read more" tail; with
 * [setShowFullTextOnClick] a tap shows the whole text.
 */
open class ZTruncatedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZTextView(context, attrs, defStyleAttr) {

    private var fullText: CharSequence = ""
    private var tailText: String = "... more"
    private var tailColor: Int? = null
    private var showFullTextOnClick = false

    init {
        setOnClickListener {
            if (showFullTextOnClick) {
                maxLines = Int.MAX_VALUE
                text = fullText
            }
        }
    }

    fun setTailColor(color: Int) {
        tailColor = color
    }

    fun setShowFullTextOnClick(show: Boolean) {
        showFullTextOnClick = show
    }

    /** Cuts the text shown now to at most [length] characters, ending with the tail when cut. */
    fun setTruncateLength(length: Int) {
        val current: CharSequence = text ?: ""
        fullText = current
        if (length < 0 || current.length <= length) return
        val builder = SpannableStringBuilder(TextUtils.concat(current.subSequence(0, length).trimEnd(), tailText))
        tailColor?.let {
            builder.setSpan(ForegroundColorSpan(it), builder.length - tailText.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        text = builder
    }

    /**
     * Shows [text] cut to [maxLine] lines of a view [width] pixels wide (the screen width less
     * [width] when it is smaller than the text's measure), ending with the tail when cut.
     */
    fun setTruncatedText(text: CharSequence?, maxLine: Int, width: Number) {
        fullText = text ?: ""
        val available = if (width.toInt() > 0) width.toInt() else resources.displayMetrics.widthPixels
        val layout = StaticLayout.Builder.obtain(fullText, 0, fullText.length, paint, available).build()
        if (maxLine <= 0 || layout.lineCount <= maxLine) {
            this.text = fullText
            return
        }
        val end = layout.getLineEnd(maxLine - 1)
        val cut = (end - tailText.length).coerceAtLeast(0)
        val builder = SpannableStringBuilder(TextUtils.concat(fullText.subSequence(0, cut).trimEnd(), tailText))
        tailColor?.let {
            builder.setSpan(ForegroundColorSpan(it), builder.length - tailText.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        this.text = builder
    }

    /**
     * Shows the server text [textData]: whole when [isExpanded], else cut to [maxLine] lines (the
     * view's max lines when null) of a view [width] pixels wide (the screen width when not positive).
     */
    fun setTruncatedText(textData: TextData?, isExpanded: Boolean, maxLine: Int?, width: Float) {
        if (isExpanded) {
            fullText = textData?.text ?: ""
            text = fullText
            return
        }
        setTruncatedText(textData?.text, maxLine ?: maxLines, width)
    }
}
