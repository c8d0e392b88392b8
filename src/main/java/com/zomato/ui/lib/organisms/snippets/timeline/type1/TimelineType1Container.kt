package com.zomato.ui.lib.organisms.snippets.timeline.type1

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineSnippetHelper

/**
 * Shows a [TimelineDataType1]: one section per timeline entry, stacked, with an optional right
 * icon at the top. Sections are shown only while the data is expanded. Button taps inside the
 * timeline and right-icon taps go to [listener].
 */
class TimelineType1Container @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: ContainerClickListener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<TimelineDataType1> {

    /** Taps inside a timeline. */
    interface ContainerClickListener {
        /** A button row of the timeline was tapped. */
        fun onTimelineContainerButtonClicked(data: ButtonData?)

        /** An icon of the container with its own action was tapped. */
        fun onContainerClickAction(actionItemData: ActionItemData?) {}
    }

    private var data: TimelineDataType1? = null

    private val rightIcon = ZIconFontTextView(context)

    /** The column holding the timeline sections. */
    val timelineView: LinearLayout = LinearLayout(context)

    private val outerPadding = resources.getDimensionPixelSize(R.dimen.size_28)
    private val innerPadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)

    init {
        orientation = VERTICAL
        timelineView.orientation = VERTICAL
        addView(rightIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = android.view.Gravity.END
        })
        addView(timelineView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        rightIcon.setOnClickListener { listener?.onContainerClickAction(data?.rightIcon?.clickAction) }
    }

    override fun setData(data: TimelineDataType1?) {
        this.data = data
        refresh()
    }

    /** Rebuilds the sections from the current data, e.g. after it was expanded or collapsed. */
    fun refresh() {
        val current = data
        timelineView.removeAllViews()
        if (current == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE

        val icon = current.rightIcon
        if (icon == null) {
            rightIcon.visibility = View.GONE
        } else {
            rightIcon.visibility = View.VISIBLE
            ViewUtils2.applyIconFontData(rightIcon, icon)
        }

        val sections = current.timeline.orEmpty()
        if (current.isExpanded != true || !TimelineSnippetHelper.validateTimelineList(sections)) {
            timelineView.visibility = View.GONE
            return
        }
        timelineView.visibility = View.VISIBLE
        sections.forEachIndexed { index, section ->
            val itemBinding = LayoutInflater.from(context)
                .inflate(R.layout.qd_layout_timeline_type_1_item, timelineView, false) as ConstraintLayout
            TimelineSnippetHelper.setupTimeline(
                context, section, itemBinding, index, index == sections.size - 1,
                listener, outerPadding, innerPadding
            )
            if (section.items?.size == 1) {
                TimelineSnippetHelper.removeElement(context, itemBinding)
            }
            timelineView.addView(itemBinding)
        }
    }
}
