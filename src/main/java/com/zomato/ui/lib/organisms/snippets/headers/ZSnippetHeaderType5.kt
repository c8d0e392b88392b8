package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Header type 5: a header with a collapsed and an expanded state. A tap switches between the two
 * and tells [interaction] which state's data is now shown.
 */
class ZSnippetHeaderType5 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<HeaderSnippetDataType5> {

    /** Taps on a type 5 header. */
    interface Interaction {
        fun onHeaderType5Collapsed(data: CollapsedSnippetData?) {}
        fun onHeaderType5Expanded(data: ExpandedSnippetData?) {}
    }

    /** The data last bound. */
    var headerData: HeaderSnippetDataType5? = null
        private set

    /** Whether the expanded state is shown; a new bind starts collapsed. */
    var isExpanded: Boolean = false
        private set

    init {
        setOnClickListener {
            isExpanded = !isExpanded
            if (isExpanded) {
                interaction?.onHeaderType5Expanded(headerData?.expandedSnippetData)
            } else {
                interaction?.onHeaderType5Collapsed(headerData?.collapsedSnippetData)
            }
        }
    }

    override fun setData(data: HeaderSnippetDataType5?) {
        headerData = data
        isExpanded = false
        visibility = if (data == null) View.GONE else View.VISIBLE
    }
}
