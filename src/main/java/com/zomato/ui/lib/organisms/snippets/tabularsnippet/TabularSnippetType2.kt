package com.zomato.ui.lib.organisms.snippets.tabularsnippet

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * One cell of a tabular row: a value ([titleText]) over its label ([subtitleText]), centred in a
 * box ([contentLayout]) that the caller gives its border and background.
 */
class TabularSnippetType2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val contentLayout: LinearLayout? = LinearLayout(context)
    val titleText: ZTextView? = ZTextView(context)
    val subtitleText: ZTextView? = ZTextView(context)

    init {
        val base = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        contentLayout?.apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(base, base / 2, base, base / 2)
            addView(titleText)
            addView(subtitleText)
        }
        addView(contentLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
