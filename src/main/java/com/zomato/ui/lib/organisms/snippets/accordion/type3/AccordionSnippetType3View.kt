package com.zomato.ui.lib.organisms.snippets.accordion.type3

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Accordion snippet (type 3): a title row with a toggle; the subtitle shows while the data is
 * expanded. A tap on the visible toggle flips the data, tracks the new state under
 * [expandedStateKey] ("1" expanded, "0" not), tells [interaction] and calls [updateExpandState].
 */
class AccordionSnippetType3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<AccordionSnippetDataType3> {

    /** Told when the accordion is expanded or collapsed by a tap. */
    interface Interaction {
        fun handleAccordionSnippetType3Tap(data: AccordionSnippetDataType3?)
    }

    /** The tracking key the expanded state is sent under. */
    val expandedStateKey = "expanded_state"

    var data: AccordionSnippetDataType3? = null
        private set

    private val title = ZTextView(context)
    val toggleView = ZIconFontTextView(context)
    private val subtitle = ZTextView(context)

    init {
        orientation = VERTICAL
        val titleRow = LinearLayout(context).apply { orientation = HORIZONTAL }
        titleRow.addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        titleRow.addView(toggleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        toggleView.setOnClickListener {
            if (toggleView.visibility != View.VISIBLE) return@setOnClickListener
            data?.let { it.expanded = !it.expanded }
            AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(
                data, mapOf(expandedStateKey to if (data?.expanded == true) "1" else "0")
            )
            interaction?.handleAccordionSnippetType3Tap(data)
            updateExpandState(data?.expanded ?: false, false)
        }
    }

    override fun setData(data: AccordionSnippetDataType3?) {
        this.data = data
        visibility = if (data == null) View.GONE else View.VISIBLE
        title.setTextData(data?.titleData)
        subtitle.setTextData(data?.subtitleData)
        toggleView.visibility = if (data?.isCollapsible == false) View.GONE else View.VISIBLE
        updateExpandState(data?.expanded ?: false, false)
    }

    /** Shows the subtitle when [expanded] and turns the toggle to match; [animate] rotates it. */
    fun updateExpandState(expanded: Boolean, animate: Boolean) {
        subtitle.visibility = if (expanded && data?.subtitleData != null) View.VISIBLE else View.GONE
        val rotation = if (expanded) EXPANDED_ROTATION else 0f
        if (animate) toggleView.animate().rotation(rotation).start() else toggleView.rotation = rotation
    }

    private companion object {
        const val EXPANDED_ROTATION = 180f
    }
}
