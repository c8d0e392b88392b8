package com.application.zomato.language

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.library.zomato.ordering.data.LanguageData
import java.util.Locale

/**
 * One row of a language list: the language's name, shown in that language. A tap hands the row's
 * language to [listener].
 */
class LanguageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Interaction {
        fun onLanguageItemClicked(data: LanguageData?)

        /** The row's language was picked; by default the same as a tap on the row. */
        fun onLanguageSelected(data: LanguageData?) = onLanguageItemClicked(data)
    }

    var listener: Interaction? = null

    /** The language this row shows, or null before the first [setData]. */
    var itemData: LanguageData? = null
        private set

    /** The same language as [itemData]. */
    val languageData: LanguageData?
        get() = itemData

    private val titleView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    }

    init {
        orientation = HORIZONTAL
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { listener?.onLanguageItemClicked(itemData) }
    }

    fun setData(data: LanguageData?) {
        itemData = data
        val code = data?.displayCode
        val locale = code?.let { Locale.forLanguageTag(it) }
        titleView.text = locale?.getDisplayLanguage(locale)?.takeIf { it.isNotEmpty() } ?: code.orEmpty()
    }
}
