/*
 * Binds refund timeline data into rows made by the renderer's view holder under Robolectric and
 * checks what the row shows when expanded, when collapsed and when bound a second time. Each test
 * creates a holder and passes a RefundTimelineData to RefundTimelineView.setData. It then reads
 * the nested TimelineType2VH's binding. The shared interaction records the action type of each
 * footer right-icon click in clicked, so a test can assert which action a tap ran. JUnit makes a
 * new instance for each test, so clicked starts empty every time.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.orderrefund

import android.view.View
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.FooterContainer
import com.zomato.ui.lib.organisms.snippets.accordion.type1.FooterType2
import com.zomato.ui.lib.organisms.snippets.accordion.type1.Header
import com.zomato.ui.lib.organisms.snippets.accordion.type1.Timeline
import com.zomato.ui.lib.organisms.snippets.accordion.type1.TimelineItem
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RefundTimelineRendererTest {

    /**
     * Action types from footer right-icon clicks, in click order. A click whose action item is
     * null adds a null entry.
     */
    private val clicked = mutableListOf<String?>()
    /**
     * The callback handed to the renderer. It records footer right-icon clicks and ignores
     * container button clicks.
     */
    private val interaction = object : TimelineType2VH.Interaction {
        override fun onTimelineFooterRightIconClicked(actionItemData: ActionItemData?) {
            clicked += actionItemData?.actionType
        }
        override fun onTimelineContainerButtonClicked(data: ButtonData?) = Unit
    }

    /** A refund row as an order page's list draws it. */
    private fun rowOf(data: RefundTimelineData): TimelineType2VH {
        // The renderer inflates into a bare FrameLayout parent. Its item view is the
        // RefundTimelineView that setData binds.
        val holder = RefundTimelineRenderer(interaction).createViewHolder(FrameLayout(RuntimeEnvironment.getApplication()))
        (holder.itemView as RefundTimelineView).setData(data)
        // The assertions read the nested TimelineType2VH, found by its id, not the outer holder.
        return holder.itemView.findViewById(R.id.refund_timeline_container)
    }

    /**
     * A one-item Timeline labelled with the step text. Each step is expected to add one child to
     * the steps container.
     */
    private fun step(text: String) = Timeline(items = listOf(TimelineItem("title", TextData(text))))

    /**
     * The footer shared by the tests. Its right icon carries the action type open_refund_help,
     * which the first test expects in clicked after a tap.
     */
    private val footer = FooterType2(
        FooterContainer(TextData("Refund to UPI"), rightIcon = IconData(clickAction = ActionItemData("open_refund_help"))),
        TextData("Takes 5-7 days"))

    @Test
    fun anExpandedRefundShowsItsStepsAndFooterWhoseIconRunsItsAction() {
        // The second flag is the only field that differs from the collapsed test's data, so it is
        // what makes this row expanded.
        val row = rowOf(RefundTimelineData(true, true, Header(TextData("Refund initiated")), footer,
            TimelineDataType1(timeline = listOf(step("Requested"), step("Processed"), step("Credited")))))

        // Three steps give three children.
        assertEquals(3, row.binding.timelineType2Container.childCount)
        assertEquals(View.VISIBLE, row.binding.timelineType2Container.visibility)
        assertEquals(View.VISIBLE, row.binding.footerTitleContainer.visibility)
        assertEquals(View.VISIBLE, row.binding.footerDescription.visibility)
        assertEquals(View.VISIBLE, row.binding.headerBottomSeparator.visibility)
        assertEquals("Refund initiated", row.binding.headerTitle.text.toString())
        // The click goes through the view holder's listener to interaction, which appends the
        // icon's action type.
        row.binding.footerRightIcon.performClick()
        assertEquals(listOf<String?>("open_refund_help"), clicked)
    }

    @Test
    fun aCollapsedRefundHidesStepsFooterAndDescription() {
        // The same shape as the expanded test, but the second flag is false.
        val row = rowOf(RefundTimelineData(true, false, Header(TextData("Refund initiated")), footer,
            TimelineDataType1(timeline = listOf(step("Requested")))))

        // When collapsed, the steps, the footer and the separator are all GONE, even though the
        // data still carries a footer and a step.
        assertEquals(View.GONE, row.binding.timelineType2Container.visibility)
        assertEquals(View.GONE, row.binding.footerTitleContainer.visibility)
        assertEquals(View.GONE, row.binding.footerDescription.visibility)
        assertEquals(View.GONE, row.binding.headerBottomSeparator.visibility)
    }

    @Test
    fun aRowReboundToARefundWithoutHeaderOrStepsShowsNoneOfThePreviousOnes() {
        // The view is kept so that setData can run twice on the same instance. The second bind
        // must clear what the first one drew.
        val view = RefundTimelineRenderer(interaction).createViewHolder(FrameLayout(RuntimeEnvironment.getApplication())).itemView as RefundTimelineView
        view.setData(RefundTimelineData(true, true, Header(TextData("Refund initiated")), footer,
            TimelineDataType1(timeline = listOf(step("Requested"), step("Processed")))))
        // A null header and null timeline data, with the same flags and footer as before.
        view.setData(RefundTimelineData(true, true, null, footer, null))
        val row = view.findViewById<TimelineType2VH>(R.id.refund_timeline_container)

        // The header title is hidden, not left showing the old text.
        assertEquals(View.GONE, row.binding.headerTitle.visibility)
        // Both steps from the first bind are removed, leaving zero children.
        assertEquals(0, row.binding.timelineType2Container.childCount)
    }
}
