package com.zomato.ui.lib.organisms.snippets.timeline

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.accordion.type1.Timeline
import com.zomato.ui.lib.organisms.snippets.accordion.type1.TimelineItem
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineType1Container
import java.util.Locale

/** Binding helpers shared by timeline and crystal snippets. */
object TimelineSnippetHelper {

    private const val EXPANDED_ROTATION = 180f

    /** "m:ss" for [seconds], e.g. 75 gives "1:15". */
    fun formatDuration(seconds: Long): String =
        String.format(Locale.ENGLISH, "%d:%02d", seconds / 60, seconds % 60)

    /** Turns an expand arrow to show whether its section is [expanded]. */
    fun setIconExpanded(icon: View?, expanded: Boolean) {
        icon?.rotation = if (expanded) EXPANDED_ROTATION else 0f
    }

    /** Like [setIconExpanded], animating the turn. */
    fun updateExpandIcon(icon: View?, expanded: Boolean) {
        icon ?: return
        icon.animate().rotation(if (expanded) EXPANDED_ROTATION else 0f).setDuration(200L).start()
    }

    /**
     * Shows [imageData] in [imageView], sized from the image (dp) or [defaultSize] px, inside
     * [container]; without an image the container is hidden. [placeholder] is shown while loading.
     */
    fun bindImage(context: Context, imageData: ImageData?, placeholder: Int?, imageView: ImageView?, container: ViewGroup?, defaultSize: Int) {
        if (imageData == null || imageView == null) {
            container?.visibility = View.GONE
            return
        }
        container?.visibility = View.VISIBLE
        val height = imageData.height?.let { ViewUtils2.dpToPxSystemInt(it) } ?: defaultSize
        val width = imageData.width?.let { ViewUtils2.dpToPxSystemInt(it) }
            ?: imageData.aspectRatio?.let { (height * it).toInt() } ?: height
        imageView.layoutParams?.let {
            it.width = width
            it.height = height
            imageView.layoutParams = it
        }
        ViewUtils2.setImageData(imageView, imageData, placeholder)
    }

    /**
     * Shows the overlay icon over an image, on [gradient] so it stays readable; both are hidden
     * when there is no image or the icon has no glyph.
     */
    fun bindBadge(overlayIcon: TextView?, imageData: ImageData?, gradient: View?) {
        val show = imageData != null && !overlayIcon?.text.isNullOrEmpty()
        overlayIcon?.visibility = if (show) View.VISIBLE else View.GONE
        gradient?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Shows [imageData] as a square of [size] px in [imageView], hiding it without an image. */
    fun bindRightImage(size: Int, imageView: ImageView?, imageData: ImageData?) {
        imageView ?: return
        if (imageData == null) {
            imageView.visibility = View.GONE
            return
        }
        imageView.visibility = View.VISIBLE
        imageView.layoutParams?.let {
            it.width = size
            it.height = size
            imageView.layoutParams = it
        }
        ViewUtils2.setImageData(imageView, imageData)
    }

    /** Text style of timeline titles. */
    private const val TIMELINE_TITLE_TYPE = 23

    /**
     * Fills one timeline section into [itemBinding] (a layout holding a vertical LinearLayout
     * with id `container`): one row per item of [data], titles as text, tags as tags and buttons
     * as buttons whose taps go to [interaction]. Rows are indented by [outerPadding] so the
     * timeline line has room on the left, and separated by [innerPadding]; the rows of every
     * section but the last ([isLast]) also get [innerPadding] below, to reach the next section.
     */
    @JvmStatic
    fun setupTimeline(
        context: Context,
        data: Timeline?,
        itemBinding: ConstraintLayout,
        position: Int,
        isLast: Boolean,
        interaction: TimelineType1Container.ContainerClickListener?,
        outerPadding: Int,
        innerPadding: Int
    ) {
        val container = itemBinding.findViewById<LinearLayout>(R.id.container) ?: return
        container.orientation = LinearLayout.VERTICAL
        container.removeAllViews()
        container.tag = position
        val items = data?.items.orEmpty()
        items.forEachIndexed { index, timelineItem ->
            val row = createRow(context, timelineItem, interaction) ?: return@forEachIndexed
            val isLastRow = index == items.size - 1
            val bottom = if (!isLastRow || !isLast) innerPadding else 0
            row.setPadding(outerPadding, 0, 0, bottom)
            container.addView(row)
        }
        container.visibility = if (container.childCount > 0) View.VISIBLE else View.GONE
    }

    private fun createRow(
        context: Context,
        timelineItem: TimelineItem,
        interaction: TimelineType1Container.ContainerClickListener?
    ): View? {
        return when (val item = timelineItem.item) {
            is TextData -> ZTextView(context).also {
                ViewUtils.applyZTextDataDefaults(it, ZTextData.create(type = TIMELINE_TITLE_TYPE, textData = item))
            }
            is TagData -> ZTag(context).also { it.setTagData(item) }
            is ButtonData -> ZButton(context).also { button ->
                button.setButtonData(item)
                button.setOnClickListener { interaction?.onTimelineContainerButtonClicked(item) }
            }
            else -> null
        }
    }

    /**
     * True when [list] has at least one section with at least one item that can be shown
     * (a title, tag or button).
     */
    @JvmStatic
    fun validateTimelineList(list: List<Timeline>?): Boolean =
        list.orEmpty().any { section -> section.items.orEmpty().any { it.item != null } }

    /**
     * Compacts a section that has a single row: the row loses its bottom padding so it lines up
     * with the timeline dot instead of leaving room for more rows.
     */
    @JvmStatic
    fun removeElement(context: Context, itemBinding: ConstraintLayout) {
        val container = itemBinding.findViewById<LinearLayout>(R.id.container) ?: return
        if (container.childCount != 1) return
        container.getChildAt(0)?.let { it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, 0) }
    }
}
