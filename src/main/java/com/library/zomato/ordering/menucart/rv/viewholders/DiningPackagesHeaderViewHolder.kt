/*
 * Binds a dining-package header row: a markdown title and description, an inclusions block shown
 * only when both subtitles have text, a row of tags rebuilt on each bind, and header text colours
 * taken from an optional colour config. All the work happens in setData. The spacing values and
 * child views are looked up once when the holder is built and reused on every bind. Because
 * recycled rows keep their old children, the tag layout is cleared before new tags are added.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.genericHeaderFragmentComponents.GenericHeaderUtils
import com.application.zomato.newRestaurant.models.data.v14.AppUtils
import com.google.android.flexbox.FlexboxLayout
import com.library.zomato.ordering.menucart.rv.data.customisation.DiningPackagesHeaderCustomisationData
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.snippets.ZImageTagView
import payments.zomato.wallet.TagsHelper

class DiningPackagesHeaderViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView),
    DataBindable<DiningPackagesHeaderCustomisationData> {

    val rootView = itemView

    /**
     * Pixel spacings read once per holder. Micro sets tag padding and the gradient corner radius,
     * nano sets the vertical padding of gradient tags, and pico and femto set image-tag padding.
     */
    val microSpacing =
        AppUtils.getDimensionPixelOffset(itemView, "itemView.context", R.dimen.sushi_spacing_micro)

    val nanoSpacing =
        AppUtils.getDimensionPixelOffset(itemView, "itemView.context", R.dimen.sushi_spacing_nano)

    val picoSpacing =
        AppUtils.getDimensionPixelOffset(itemView, "itemView.context", R.dimen.sushi_spacing_pico)

    val femtoSpacing =
        AppUtils.getDimensionPixelOffset(itemView, "itemView.context", R.dimen.sushi_spacing_femto)

    val title: ZTextView = itemView.findViewById(R.id.title)
    val description: ZTextView = itemView.findViewById(R.id.description)
    val separatorTop: ZSeparator = itemView.findViewById(R.id.separatorTop)
    val inclusionContainer: LinearLayout = itemView.findViewById(R.id.inclusionContainer)
    val subtitle: ZTextView = itemView.findViewById(R.id.subtitle)
    val subtitle2: ZTextView = itemView.findViewById(R.id.subtitle2)
    val tagsLayout: FlexboxLayout = itemView.findViewById(R.id.tagsFlexBoxLayout)

    override fun setData(data: DiningPackagesHeaderCustomisationData?) {
        // A null item returns early without resetting anything, so the row keeps whatever the
        // previous bind showed.
        data ?: return
        ViewUtils2.applyMarkdownTextDefaults(title, data.title)
        ViewUtils2.applyMarkdownTextDefaults(description, data.description)
        // Both subtitles must have text. If either is null or empty, the separator and the
        // inclusion block are hidden together, and the subtitle views keep their stale text while
        // hidden.
        if (!data.subtitle.text.isNullOrEmpty() && !data.subtitle2.text.isNullOrEmpty()) {
            separatorTop.isVisible = true
            inclusionContainer.isVisible = true
            ViewUtils2.applyMarkdownTextDefaults(subtitle, data.subtitle)
            ViewUtils2.applyMarkdownTextDefaults(subtitle2, data.subtitle2)
        } else {
            inclusionContainer.isGone = true
            separatorTop.isGone = true
        }

        // An empty tag list yields null here, which falls through to the run branch below and
        // hides the layout.
        data.tags.takeIf {
            it.isNotEmpty()
        }?.let { tagData ->
            tagsLayout.visibility = View.VISIBLE
            // Clearing is required because the holder is reused. Without it, the tags from earlier
            // binds would pile up in the layout.
            tagsLayout.removeAllViews()
            tagData.forEach { tag ->
                // Image tags use ZImageTagView, gradient tags the healthy meal layout, the rest the default tag view
                val imageUrl = tag.image?.url
                // The tag view is chosen as follows: a non-blank image url gives a ZImageTagView;
                // otherwise a non-null gradientColorData gives healthy_meal_tag; otherwise
                // TagsHelper builds the view. A url of only spaces counts as no image.
                var tagAdded = false
                if (!imageUrl.isNullOrBlank()) {
                    ZImageTagView(itemView.context).apply {
                        bindDefaults(tag)
                        setPadding(femtoSpacing, microSpacing, microSpacing, picoSpacing)
                        tagsLayout.addView(this)
                    }
                    tagAdded = true
                }
                if (!tagAdded) {
                    val inflater = LayoutInflater.from(itemView.context)
                    if (tag.gradientColorData != null) {
                        // The layout is inflated without attaching it to the parent, so the
                        // addView call below attaches it exactly once. The cast requires the
                        // layout's root view to be a ZTag.
                        inflater.inflate(R.layout.healthy_meal_tag, tagsLayout, false).run {
                            (this as ZTag).apply {
                                ViewUtils2.setMarginsFromResourcesDefaults(
                                    findViewById<ZTag>(R.id.tagView),
                                    endMargin = R.dimen.sushi_spacing_micro
                                )
                                setZTagDataWithVisibility(ZTagData.create(tag))
                                setPadding(microSpacing, nanoSpacing, microSpacing, nanoSpacing)
                                // If there is no gradient drawable, the background becomes null.
                                background = tag.gradientColorData?.getLinearGradientColorDrawable(
                                    itemView.context
                                )?.apply {
                                    // The eight floats are the x and y radii for each of the four
                                    // corners, all set to microSpacing, so every corner is rounded
                                    // equally.
                                    setCornerRadii(FloatArray(8) { microSpacing.toFloat() })
                                }
                                tagsLayout.addView(this)
                            }
                        }
                    } else {
                        TagsHelper.createTagViewFrom(
                            tag,
                            tagsLayout,
                            inflater
                        ).also {
                            tagsLayout.addView(it)
                        }
                    }
                }
            }
        } ?: run {
            tagsLayout.visibility = View.GONE
        }
        // Text colours are set only when customisationHelperData is present; otherwise the earlier
        // colours stay. A missing config or colour, or a null from getViewColor, falls back to
        // sushi_black for the title and sushi_grey_700 for the description.
        data.customisationHelperData?.let {
            it.customisationBottomSheetColorConfig?.headerColorConfig?.titleTextColor?.let { color ->
                title.setTextColor(
                    GenericHeaderUtils.getViewColor(
                        itemView, "itemView.context", color
                    ) ?: itemView.context.resources.getColor(
                        R.color.sushi_black
                    )
                )
            } ?: title.setTextColor(
                itemView.context.resources.getColor(
                    R.color.sushi_black
                )
            )

            it.customisationBottomSheetColorConfig?.headerColorConfig?.subtitleTextColor?.let { color ->
                description.setTextColor(
                    GenericHeaderUtils.getViewColor(
                        itemView, "itemView.context", color
                    ) ?: itemView.context.resources.getColor(
                        R.color.sushi_grey_700
                    )
                )
            } ?: description.setTextColor(
                itemView.context.resources.getColor(
                    R.color.sushi_grey_700
                )
            )
        }
    }

}
