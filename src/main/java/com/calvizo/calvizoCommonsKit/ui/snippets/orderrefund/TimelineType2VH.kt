/*
 * Draws a collapsible timeline card: a header with title, subtitle, image and an optional right
 * icon, a list of timeline groups built from inflated item layouts, and a footer with a title box
 * and a description. setData stores the data in timelineData first, then rebuilds content, header
 * and footer, and finally applies the expanded state through three update steps. To expand or
 * collapse, a caller changes timelineData.isExpanded and calls refreshContent, which copies the
 * flag into the content and reapplies those steps. Taps on the header and footer right icons go to
 * interaction.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.orderrefund

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.QdLayoutTimelineType2Binding
import com.calvizo.calvizoCommonsKit.ui.snippets.type1.CrystalSnippetImageUtils
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyDrawableBackground
import com.zomato.ui.atomiclib.utils.applyIconDataDefaults
import com.zomato.ui.atomiclib.utils.applyIconFontData
import com.zomato.ui.atomiclib.utils.applyZTextDataDefaults
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setMarginsIfChanged
import com.zomato.ui.lib.organisms.snippets.accordion.type1.FooterType2
import com.zomato.ui.lib.organisms.snippets.accordion.type1.Header
import com.zomato.ui.lib.organisms.snippets.accordion.type1.Timeline
import com.zomato.ui.lib.organisms.snippets.accordion.type1.TimelineItem
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineSnippetHelper
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineType1Container
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineDataType2

class TimelineType2VH @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataBindable<TimelineDataType2> {

    /**
     * Extends ContainerClickListener because the header right icon reports its tap through
     * onContainerClickAction, while footer icon taps use onTimelineFooterRightIconClicked; the
     * same object is also passed to TimelineSnippetHelper.setupTimeline for each group.
     */
    interface Interaction : TimelineType1Container.ContainerClickListener {
        fun onTimelineFooterRightIconClicked(actionItemData: ActionItemData?)

        /** The header's right (expand) icon [iconData] was tapped; [isExpanded] is the state after the tap. */
        fun trackRightIconClick(iconData: IconData, isExpanded: Boolean) {}
    }

    val binding: QdLayoutTimelineType2Binding
    /**
     * Set by setData before anything else is bound; the header right icon, the last group's
     * padding and every visibility update read it rather than their arguments, so it must hold the
     * current data.
     */
    var timelineData: TimelineDataType2? = null

    /**
     * Read once at construction and passed to TimelineSnippetHelper.setupTimeline for every group
     * as its inner and outer padding.
     */
    private val innerPadding =
        resources.getDimensionPixelSize(com.application.zomato.R.dimen.size_28)
    private val outerPadding =
        resources.getDimensionPixelSize(com.application.zomato.R.dimen.size_50)

    init {
        // Inflating with this as parent attaches the layout's children directly to this view,
        // which is why the binding is made from this.
        inflate(context, R.layout.qd_layout_timeline_type_2, this)

        binding = QdLayoutTimelineType2Binding.bind(this)
        // Android marks a view clickable even when the listener passed is null, so the container
        // takes taps without acting on them.
        binding.timelineType2Container.setOnClickListener(null)
    }

    /**
     * Shows the footer title box only when both the footer and its footerContainer exist, and
     * hides it otherwise; the description is bound in either case, with null text when the footer
     * is null.
     */
    private fun setupFooterData(data: FooterType2?) {
        val footer = data?.footerContainer
        if (data != null && footer != null) {
            binding.footerTitleContainer.visibility = View.VISIBLE
            binding.footerTitle.applyZTextDataDefaults(
                ZTextData.Companion.create(
                    21,
                    text = footer.title,
                    colorId = R.color.sushi_black
                )
            )
            binding.footerSubtitle.applyZTextDataDefaults(
                ZTextData.Companion.create(
                    24,
                    text = footer.subtitle1,
                    colorId = R.color.sushi_grey_700
                )
            )

            binding.footerRightIcon.applyIconDataDefaults(
                ZIconData.Companion.create(
                    iconData = footer.rightIcon
                )
            )
            val rightIconView = binding.footerRightIcon
            rightIconView.touchFeedbackEnabled = true
            try {
                // Dims the icon to half opacity while pressed and restores it on release or
                // cancel; returning false leaves the event to the click listener.
                rightIconView.setOnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> rightIconView.alpha = 0.5f
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> rightIconView.alpha = 1f
                    }
                    false
                }
            } catch (e: Exception) {
                // Touch feedback is best effort; failures are ignored.
            }

            // The click listener is added only when an interaction is present at bind time, and it
            // forwards nothing when the right icon has no clickAction.
            if (interaction != null) {
                binding.footerRightIcon.setOnClickListener {
                    footer.rightIcon?.clickAction?.let { actionItemData ->
                        interaction?.onTimelineFooterRightIconClicked(
                            actionItemData
                        )
                    }
                }
            }

            // When getColorFromData yields null for bgColor, the box falls back to sushi_white.
            applyDrawableBackground(
                resources.getDimension(R.dimen.sushi_spacing_micro),
                context.getColorFromData(footer.bgColor) ?: resources.getColor(R.color.sushi_white),
                binding.footerTitleContainer
            )
        } else {
            binding.footerTitleContainer.visibility = View.GONE
        }

        binding.footerDescription.applyZTextDataDefaults(
            ZTextData.Companion.create(
                11,
                text = data?.description,
                colorId = R.color.sushi_grey_500
            )
        )
    }

    /**
     * Text and image come from the argument, but the right icon is read from timelineData, so
     * timelineData must already be set; a missing right icon hides its view.
     */
    private fun setupHeaderData(data: Header?) {
        data.let { header ->
            binding.headerTitle.applyZTextDataDefaults(
                ZTextData.Companion.create(
                    33,
                    text = header?.title,
                    colorId = R.color.sushi_grey_900
                )
            )

            binding.headerSubtitle.applyZTextDataDefaults(
                ZTextData.Companion.create(
                    11,
                    text = header?.subtitle1,
                    colorId = R.color.sushi_grey_900
                )
            )

            CrystalSnippetImageUtils.bindImage(
                resources.getDimensionPixelSize(R.dimen.size_44),
                binding.headerLeftImage,
                header?.leftImage
            )

            // right icon
            binding.let { localBinding ->
                val rightIcon = timelineData?.header?.rightIcon
                if (rightIcon != null) {
                    localBinding.rightIconTimelineType2.visibility = View.VISIBLE
                    localBinding.rightIconTimelineType2.applyIconFontData(rightIcon)
                    // The click action is read again at tap time, so it follows whatever
                    // timelineData holds then rather than what was bound.
                    localBinding.rightIconTimelineType2.setOnClickListener {
                        interaction?.onContainerClickAction(timelineData?.header?.rightIcon?.clickAction)
                    }
                } else {
                    localBinding.rightIconTimelineType2.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Rebuilds the group list from scratch: old item views are removed first, so a rebind never
     * appends duplicates. Each group gets its own inflated item layout, set up by
     * TimelineSnippetHelper with its index and whether it is last; for 3 groups, only index 2 has
     * isLast true.
     */
    private fun setupTimelineData(dataList: List<Timeline>?) {
        binding.timelineType2Container.removeAllViews()

        TimelineSnippetHelper.validateTimelineList(dataList)

        dataList?.let { list ->
            list.forEachIndexed { i, data ->
                val isLast = i == list.size - 1

                val itemBinding = LayoutInflater.from(
                    context
                ).inflate(R.layout.qd_layout_timeline_type_1_item, null, false)
                        as ConstraintLayout

                TimelineSnippetHelper.setupTimeline(
                    context,
                    data,
                    itemBinding,
                    i,
                    isLast,
                    interaction,
                    outerPadding,
                    innerPadding
                )

                itemBinding.visibility = View.VISIBLE
                binding.timelineType2Container.addView(itemBinding)

                // A group with exactly one item gets removeElement unless that item's type is
                // "tag"; a group with zero or several items is left as set up.
                if (data.items?.size == 1 && ListUtils.getItemOrNull<TimelineItem>(
                        0,
                        data.items
                    )?.type != "tag"
                ) {
                    TimelineSnippetHelper.removeElement(context, itemBinding)
                }

                // With no footer below it, the last group's last row gets sushi_spacing_mini as
                // bottom padding; an empty container gives a null child and is skipped.
                if (isLast && timelineData?.footer == null) {
                    val linearLayout =
                        itemBinding.findViewById<LinearLayout>(R.id.container)
                    val lastChild = linearLayout.getChildAt(
                        linearLayout.childCount - 1
                    )
                    lastChild?.run {
                        setPadding(
                            paddingLeft,
                            paddingTop,
                            paddingRight,
                            ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
                        )
                    }
                }
            }
        }
    }

    /**
     * Expanded: the container fades in over 300 ms and is shown, the footer title box appears only
     * if footerContainer is set, and the description only if it is not null. Any other state,
     * including a null isExpanded, collapses at once: a zero-length animator sets alpha to 0 and
     * all three views are hidden.
     */
    fun updateTimelineVisibility() {
        if (timelineData?.isExpanded == true) {
            val alphaAnimator =
                ObjectAnimator.ofFloat(binding.timelineType2Container, View.ALPHA, 0f, 1f).apply {
                    duration = 300
                    interpolator = AccelerateInterpolator()
                }
            alphaAnimator.start()
            binding.timelineType2Container.visibility = View.VISIBLE

            timelineData?.let { data ->
                if (data.footer?.footerContainer != null) {
                    binding.footerTitleContainer.visibility = View.VISIBLE
                } else {
                    binding.footerTitleContainer.visibility = View.GONE
                }
            } ?: kotlin.run {
                binding.footerTitleContainer.visibility = View.GONE
            }

            timelineData?.footer?.description?.run {
                binding.footerDescription.visibility = View.VISIBLE
            } ?: kotlin.run {
                binding.footerDescription.visibility = View.GONE
            }
        } else {
            val alphaAnimator =
                ObjectAnimator.ofFloat(binding.timelineType2Container, View.ALPHA, 1f, 0f).apply {
                    duration = 0
                }
            alphaAnimator.start()
            binding.timelineType2Container.visibility = View.GONE
            binding.footerTitleContainer.visibility = View.GONE
            binding.footerDescription.visibility = View.GONE
        }
    }

    /**
     * Gives the container a top margin of sushi_spacing_base only while expanded, and zero on
     * every other side.
     */
    fun updateContainerPadding() {
        binding.timelineType2Container.setMarginsIfChanged(
            0,
            if (timelineData?.isExpanded == true) resources.getDimensionPixelSize(
                R.dimen.sushi_spacing_base
            ) else 0,
            0,
            0
        )
    }

    /** The header's right icon, which shows whether the timeline is expanded. */
    val arrowIcon: View
        get() = binding.rightIconTimelineType2

    /** The part that is shown only while the timeline is expanded. */
    val collapsibleView: View
        get() = binding.timelineType2Container

    /** Binds the header again from [timelineData]. */
    fun refreshHeader() = setupHeaderData(timelineData?.header)

    /** Shows the content for the current expanded state of [timelineData]. */
    fun refreshContent() {
        // A null isExpanded is stored in the content as false, matching what the visibility steps
        // treat as collapsed.
        timelineData?.content?.isExpanded = timelineData?.isExpanded ?: false
        updateTimelineVisibility()
        updateContainerPadding()
        updateExpandIndicator()
    }

    fun updateExpandIndicator() {
        binding.headerBottomSeparator.visibility =
            if (timelineData?.isExpanded == true) View.VISIBLE else View.GONE
    }

    override fun setData(data: TimelineDataType2?) {
        // A null argument returns at once, leaving timelineData and every view as last bound.
        timelineData = data ?: return

        // The content's own isExpanded is overwritten by the card's flag before its groups are
        // built; with no content the old group views are still cleared.
        data.content?.apply {
            isExpanded = data.isExpanded ?: false
            setupTimelineData(timeline)
        } ?: binding.timelineType2Container.removeAllViews()

        // Header and footer are bound after timelineData is set and the groups are built, and the
        // visibility steps run last so they override the footer title box visibility that
        // setupFooterData chose.
        setupHeaderData(data.header)
        setupFooterData(data.footer)

        updateTimelineVisibility()
        updateContainerPadding()
        updateExpandIndicator()
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
