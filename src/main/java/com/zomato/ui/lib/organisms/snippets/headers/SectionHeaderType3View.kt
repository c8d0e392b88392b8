package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Section header type 3: a title and subtitle over a thin line in the data's line colour. */
class SectionHeaderType3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<SectionHeaderType3> {

    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val line = View(context)

    init {
        orientation = VERTICAL
        val base = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setPadding(base, base, base, base)
        addView(titleView)
        addView(subtitleView)
        addView(line, LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)).apply {
            topMargin = resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
        })
    }

    override fun setData(data: SectionHeaderType3?) {
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        titleView.setTextData(ZTextData.create(type = TITLE_TYPE, textData = data.title))
        subtitleView.setTextData(ZTextData.create(type = SUBTITLE_TYPE, textData = data.subtitle))
        val lineColor = ViewUtils2.getColorFromData(context, data.lineColor)
        if (lineColor != null) {
            line.setBackgroundColor(lineColor)
            line.visibility = View.VISIBLE
        } else {
            line.visibility = View.GONE
        }
    }

    private companion object {
        const val TITLE_TYPE = 24
        const val SUBTITLE_TYPE = 13
    }
}
