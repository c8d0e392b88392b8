package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Multi-line text snippet (type 1): its title over its subtitle. */
class MultilineTextSnippetType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<MultilineTextSnippetDataType1> {

    var data: MultilineTextSnippetDataType1? = null
        private set

    private val title = ZTextView(context)
    private val subtitle = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun setData(data: MultilineTextSnippetDataType1?) {
        this.data = data
        visibility = if (data == null) View.GONE else View.VISIBLE
        title.setTextData(data?.titleData)
        subtitle.setTextData(data?.subtitleData)
    }
}
