/*
 * Renders accordion snippets in a RecyclerView from AccordionSnippetDataType1. createViewHolder
 * inflates the snippet layout and gives it the interaction callback. bindView fills the header,
 * the footer and the expandable timeline. rebindView applies only expand or collapse payloads, so
 * the rows are not rebuilt. The header, footer and content sections each set their own views to
 * GONE when their data is absent, so a recycled holder keeps no section from an earlier item. The
 * expansion state goes through the holder's setExpanded, which reads the snippetData stored during
 * bind.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type1

import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.application.zomato.newRestaurant.models.data.v14.ViewDimensionUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ConnectingLink
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.utils.ImageUtil

/**
 * Every holder this renderer creates receives the same interaction instance.
 */
class AccordionSnippetRenderer(
    val interaction: AccordionSnippetViewHolder.AccordionType1Interaction
) : UniversalViewRenderer<AccordionSnippetDataType1, AccordionSnippetViewHolder>(
    AccordionSnippetDataType1::class.java
) {

    override fun createViewHolder(parent: ViewGroup): AccordionSnippetViewHolder {
        // The view is not attached to parent here because RecyclerView attaches item views itself.
        return AccordionSnippetViewHolder(ViewInflater.inflate(parent,
            R.layout.layout_accordion_snippet_type1,
            parent,
            false,
            "from(parent.context).inf\u2026      false\n            )"), interaction)
    }

    /**
     * When holder is null, only the base bind runs.
     */
    override fun bindView(item: AccordionSnippetDataType1, holder: AccordionSnippetViewHolder?) {
        super.bindView(item, holder)
        holder ?: return

        holder.itemView.apply {
            // Elevation and corner radius are applied only when the root view is a CardView; other
            // roots keep their layout values.
            if (this is CardView) {
                // The shadow is dropped only when shouldHideShadow is exactly true; null and false
                // both give macro-spacing elevation.
                elevation = if (item.shouldHideShadow == true) {
                    0f
                } else {
                    resources.getDimension(R.dimen.sushi_spacing_macro)
                }

                val cornerRadius = item.cornerRadius
                // A given cornerRadius is treated as dp and converted, so 8 becomes 8 × density
                // px; a null value falls back to the macro spacing dimension.
                radius = when {
                    cornerRadius != null -> ViewUtils.dpToPxSystem(cornerRadius).toFloat()
                    else -> {
                        ViewUtils.getDimensionPixel(
                            R.dimen.sushi_spacing_macro,
                            context
                        ).toFloat()
                    }
                }
            }
        }

        // This is stored before setExpanded runs below, because setExpanded reads
        // snippetData.header to decide on the top separator.
        holder.snippetData = item

        //SETTING HEADER
        item.header?.let { header ->
            holder.group?.visibility = View.VISIBLE
            ImageUtil.renderImage(
                holder.image,
                header.leftImage,
                ViewDimensionUtils.resolveViewDimen(holder.itemView, "itemView.context", R.dimen.size_24),
                ViewUtils.getDimensionPixel(R.dimen.size_24, holder.itemView.context),
                2
            )
            ViewUtils.applyZTextDataDefaults(holder.subtitle1, ZTextData.create(24, header.title))
            ViewUtils.applyZTextDataDefaults(holder.subtitle2, ZTextData.create(22, header.subtitle1))
        } ?: kotlin.run {
            // When there is no header, the whole header group is hidden.
            holder.group?.visibility = View.GONE
        }

        //SET FOOTER
        item.footer?.let { footer ->
            holder.bottomSeparator.visibility = View.VISIBLE
            holder.bottomTitle.visibility = View.VISIBLE
            ViewUtils.applyZTextDataDefaults(holder.bottomTitle, ZTextData.create(11, footer.subtitle1))
        } ?: run {
            // Both footer views are hidden together so that a recycled holder shows no footer left
            // over from another item.
            holder.bottomSeparator.visibility = View.GONE
            holder.bottomTitle.visibility = View.GONE
        }

        //INFLATE THE CONTENT
        item.content?.let { content ->
            //SETTING THE CHEVRON
            holder.chevronIcon.visibility = View.VISIBLE

            val isExpanded = item.isExpanded
            // The container is cleared first so rows from an earlier bind do not pile up; every
            // full bind rebuilds all the timeline rows.
            holder.container.removeAllViews()
            content.timeline?.apply {
                // This local helper renders the row's icon into a 20dp box.
                fun setIcon(layout: ConstraintLayout, imageData: ImageData) {
                    val image = layout.findViewById<ZRoundedImageView>(com.appsflyer.R.id.icon)

                    ImageUtil.renderImage(
                        image,
                        imageData,
                        ViewDimensionUtils.resolveViewDimen(holder.itemView, "itemView.context", R.dimen.size_20),
                        ViewUtils.getDimensionPixel(R.dimen.size_20, holder.itemView.context),
                        2
                    )
                }

                fun setDashedLines(layout: ConstraintLayout, connectingLink: ConnectingLink?) {

                    // With a connecting link, the dashed line's background is mutated before
                    // tinting so the tint does not spread to other rows sharing that drawable. The
                    // cast assumes the background is a LayerDrawable. Without a link, the line is
                    // hidden.
                    connectingLink?.let {
                        val progressDrawable = layout.findViewById<View>(R.id.dashed_line).background.mutate() as LayerDrawable
                        androidx.core.graphics.drawable.DrawableCompat.setTint(progressDrawable, ZColorData.create(it.color).getColor(holder.itemView.context))

                    } ?: run {
                        layout.findViewById<View>(R.id.dashed_line).visibility = View.GONE
                    }

                }

                // Each timeline entry inflates its own row. The last row (index size - 1) is
                // flagged so it gets no extra gap below its final subtitle.
                forEachIndexed { index, timelineItem ->
                    val shouldHideDashedLines = index == size - 1

                    // The row is inflated with a null parent, so the layout params of the XML root
                    // are not applied.
                    val itemView = LayoutInflater.from(holder.itemView.context).inflate(R.layout.item_accordion_snippet_type1, null, false) as ConstraintLayout

                    val verticalSubtitles = timelineItem.verticalSubtitles

                    val container = itemView.findViewById<View>(R.id.container) as LinearLayout

                    if (!verticalSubtitles.isNullOrEmpty()) {
                        container.visibility = View.VISIBLE
                        // SETTING VERTICAL SUBTITLES
                        verticalSubtitles.forEachIndexed { index, data ->
                            val shouldHideFromBottom = index == verticalSubtitles.size - 1
                            val text = ZTextView(holder.itemView.context).apply {
                                // The last subtitle of a row that is not the last row gets loose
                                // bottom padding to leave a gap before the next row, and every
                                // other subtitle gets nano padding. For example, with 3 rows, row
                                // 0's last subtitle gets loose padding and row 2's last subtitle
                                // gets nano.
                                setPadding(
                                    0,
                                    0,
                                    0,
                                    holder.itemView.resources.getDimensionPixelOffset(
                                        if (shouldHideFromBottom && !shouldHideDashedLines) R.dimen.sushi_spacing_loose
                                        else R.dimen.sushi_spacing_nano
                                    )
                                )
                                gravity = Gravity.TOP
                                if(data.prefixIcon == null && data.suffixIcon == null) {
                                    ViewUtils.applyZTextDataDefaults(this, ZTextData.create(14, data, defaultTextColor = R.color.sushi_black))
                                }
                            }
                            container.addView(text)
                        }
                    } else {
                        // A row without subtitles hides its subtitle container.
                        container.visibility = View.GONE
                    }

                    // When there is no image data, the row's icon stays as it was inflated.
                    timelineItem.imageData?.let {
                        setIcon(itemView, it)
                    }

                    setDashedLines(itemView, timelineItem.connectingLink)

                    holder.container.addView(itemView)
                }
            }

            // The chevron is shown and the expansion applied only when isExpanded is set. A null
            // value hides the chevron and leaves the container's visibility unchanged.
            if (isExpanded != null) {
                holder.chevronIcon.visibility = View.VISIBLE
                holder.setExpanded(isExpanded)
            } else {
                holder.chevronIcon.visibility = View.GONE
            }

        } ?: kotlin.run {
            // When there is no content, the chevron, top separator and container are all hidden,
            // so only the header and footer remain.
            holder.chevronIcon.visibility = View.GONE
            holder.topSeparator.visibility = View.GONE
            holder.container.visibility = View.GONE
        }
    }

    /**
     * This partial bind changes only the expansion, through AccordionType1ExpandPayload. Other
     * payload types are ignored, and a null shouldExpand leaves the state as it is.
     */
    override fun rebindView(
        item: AccordionSnippetDataType1,
        holder: AccordionSnippetViewHolder?,
        payloads: List<Any>
    ) {
        super.rebindView(item, holder, payloads)
        // Payloads are applied in order, so the last expand payload in the list decides the final
        // state.
        for (payload in payloads) {
            when (payload) {
                is AccordionType1ExpandPayload -> {
                    payload.shouldExpand?.let { shouldExpand ->
                        holder?.setExpanded(shouldExpand)
                    }
                }
            }
        }
    }
}
