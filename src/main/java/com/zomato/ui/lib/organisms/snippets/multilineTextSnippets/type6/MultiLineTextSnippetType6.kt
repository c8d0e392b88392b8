package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Multi-line text snippet (type 6): title and subtitle over the middle container, whose lines show
 * only while it is expanded. Tapping the middle container toggles it and is reported to
 * [interaction].
 */
class MultiLineTextSnippetType6 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<MultiLineTextSnippetDataType6> {

    /** Told when the middle container is expanded or collapsed. */
    interface Interaction {
        fun onMultiLineTextSnippetType6Toggled(data: MultiLineTextSnippetDataType6?)
    }

    var data: MultiLineTextSnippetDataType6? = null
        private set

    private val title = ZTextView(context)
    private val subtitle = ZTextView(context)
    private val midTitle = ZTextView(context)
    private val midItems = LinearLayout(context).apply { orientation = VERTICAL }

    init {
        orientation = VERTICAL
        listOf(title, subtitle, midTitle, midItems).forEach {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        midTitle.setOnClickListener {
            val current = data ?: return@setOnClickListener
            current.midContainer?.isExpanded = if ((current.midContainer?.isExpanded ?: 0) == 0) 1 else 0
            bindData(current, true)
            interaction?.onMultiLineTextSnippetType6Toggled(current)
        }
    }

    override fun setData(data: MultiLineTextSnippetDataType6?) = bindData(data, false)

    /** Shows [data]; with [animate] the middle lines expand or collapse with a layout animation. */
    fun bindData(data: MultiLineTextSnippetDataType6?, animate: Boolean) {
        this.data = data
        visibility = if (data == null) View.GONE else View.VISIBLE
        layoutTransition = if (animate) LayoutTransition() else null
        title.setTextData(data?.titleData)
        subtitle.setTextData(data?.subtitleData)
        midTitle.setTextData(data?.midContainer?.titleData)
        midItems.removeAllViews()
        data?.midContainer?.items.orEmpty().forEach { line ->
            midItems.addView(ZTextView(context).apply { setTextData(line) })
        }
        midItems.visibility = if ((data?.midContainer?.isExpanded ?: 0) != 0) View.VISIBLE else View.GONE
    }
}
