/*
 * Binds a nutritional-info card in a recycler list. The renderer inflates the card into a
 * NutritionalInfoViewHolder, and each bind rebuilds two parts: a row of bordered tabular snippets
 * from the top container's items, and a set of tags from the bottom container's strings. Both rows
 * are cleared before they are refilled, so a recycled holder does not keep views from an earlier
 * item. After that, the title and its icon padding are set, the holder's expansion state is taken
 * from the item, and the holder's listener receives the snippet position and that state.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.login.v2.LoginHelper
import com.library.zomato.ordering.data.groupTemplateTypes.NutritionalInfoViewData
import com.library.zomato.ordering.menucart.rv.viewholders.NutritionalInfoViewHolder
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getTextSizeDimen
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.atomiclib.utils.setPaddingRes
import com.zomato.ui.atomiclib.utils.setRoundedRectBackground
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setZTextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.TabularSnippetType2
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.TabularSnippetType2Data
import payments.zomato.wallet.TagsHelper

/**
 * Every view holder this renderer creates receives this same listener.
 */
class NutritionalInfoRenderer(val nutritionalInteraction: NutritionalInfoViewHolder.AdditionalInfoListener) :
    UniversalViewRenderer<NutritionalInfoViewData, NutritionalInfoViewHolder>(NutritionalInfoViewData::class.java) {

    /**
     * The layout is inflated with attachToRoot set to false, so the recycler adds the view to the
     * parent itself.
     */
    override fun createViewHolder(parent: ViewGroup) = NutritionalInfoViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.nutritional_info_layout, parent, false), nutritionalInteraction
    )

    override fun bindView(
        item: NutritionalInfoViewData,
        holder: NutritionalInfoViewHolder?
    ) {
        super.bindView(item, holder)
        holder?.apply {
            this.data = item
            // The holder is reused across binds, so without this the snippets from the previous
            // item would pile up next to the new ones.
            topContainerLayout.removeAllViews()
            // The colors are read before the loop because the loop overwrites them; these are the
            // values it restores afterwards.
            val title = item.topContainer?.itemConfig?.titleConfig
            val titleColor = item.topContainer?.itemConfig?.titleConfig?.color
            val subtitle = item.topContainer?.itemConfig?.subtitleConfig
            val subtitleColor = item.topContainer?.itemConfig?.subtitleConfig?.color
            item.topContainer?.items?.withIndex()?.forEach {
                val tabularSnippet = TabularSnippetType2(itemView.context)
                // The title and subtitle configs are single shared objects that are overwritten
                // for each item. Each snippet's text is applied before the next pass, and
                // afterwards the configs hold the last item's texts (their colors are put back below).
                title?.text = it.value.value
                // An item's own color takes priority. When it is null, the pre-loop config color
                // is used rather than the previous item's color.
                title?.color = it.value.colorData ?: titleColor
                subtitle?.text = it.value.name
                subtitle?.color = it.value.colorData ?: subtitleColor
                val tabularSnippetData = TabularSnippetType2Data(title, subtitle, it.value.borderColorData)
                tabularSnippet.titleText?.setZTextData(ZTextData.create(44, tabularSnippetData.titleData))
                tabularSnippet.subtitleText?.setZTextData(ZTextData.create(23, tabularSnippetData.subtitleData))
                // Falls back to a grey border when the item has no border color
                val borderColor = tabularSnippetData.borderColor ?: ColorData("grey", "300")
                // When contentLayout is null, the snippet keeps its default background and gets no
                // border.
                tabularSnippet.contentLayout?.let { layout ->
                    val backgroundColor = AppUtils.getColor(R.color.sushi_white)
                    // If the border color cannot be resolved, the grey 300 resource is used as the
                    // stroke instead.
                    val strokeColor = tabularSnippet.context.getColorFromData(borderColor)
                        ?: AppUtils.getColor(R.color.sushi_grey_300)
                    val strokeWidth = AppUtils.getDimensionPixelSize(R.dimen.dimen_point_five)
                    layout.setRoundedRectBackground(
                        backgroundColor,
                        AppUtils.getDimensionPixelSize(R.dimen.dimen_10),
                        strokeColor,
                        strokeWidth,
                        null
                    )
                }
                tabularSnippet.setPaddingRes(
                    R.dimen.sushi_spacing_base,
                    R.dimen.sushi_spacing_micro,
                    R.dimen.sushi_spacing_base,
                    R.dimen.sushi_spacing_micro
                )
                topContainerLayout.addView(tabularSnippet)
                // Only index 0 gets a left margin. With three items the (left, right) margins are
                // (itemSpacing, itemSpacing), (0, itemSpacing), (0, itemSpacing), so the outer
                // edges and each gap are one itemSpacing wide.
                tabularSnippet.setMargins(left = if (it.index == 0) itemSpacing else 0, right = itemSpacing)
            }
            // Only the colors are restored; the texts still hold the last item's value and name.
            title?.color = titleColor
            subtitle?.color = subtitleColor
            // A null or empty item list hides both the bottom title and the tag row.
            if (item.bottomContainer?.items.isNullOrEmpty()) {
                bottomTitle.visibility = View.GONE
                tagLayout.visibility = View.GONE
            } else {
                bottomTitle.setTextData(item.bottomContainer?.title)
                val inflater = LayoutInflater.from(itemView.context)
                // Clearing tagLayout first keeps a rebind from adding the new tags after the old
                // ones.
                tagLayout.removeAllViews()
                item.bottomContainer?.apply {
                    items?.forEach {
                        // One shared itemConfig serves every tag. Its tag text is set to the
                        // current string just before createZTag reads it.
                        val itemConfig = item.bottomContainer!!.itemConfig!!
                        itemConfig.tagText?.text = it
                        val tagView = TagsHelper.createZTag(itemConfig, tagLayout, inflater)
                        item.bottomContainer!!.itemConfig!!.tagText?.let {
                            it.font?.let {
                                // When the tag text carries a font, that font's size dimension is
                                // converted to pixels and applied in COMPLEX_UNIT_PX, but only if
                                // the created view is a ZTag.
                                val textSizeDimen = getTextSizeDimen(it)
                                (tagView as? ZTag)?.setTextSize(
                                    TypedValue.COMPLEX_UNIT_PX,
                                    LoginHelper.getTextSizeInPx(
                                        ZTextView.Companion, textSizeDimen, itemView.context.resources
                                    )
                                )
                            }
                        }
                        (tagView as? ZTag)?.apply {
                            setTagSize(2)
                            // Grey 600 is used when the tag color is null or cannot be resolved.
                            setTextColor(
                                context.getColorFromData(item.bottomContainer!!.itemConfig!!.tagText?.color)
                                    ?: AppUtils.getColor(R.color.sushi_grey_600)
                            )
                        }
                        // This padding is applied to whatever view createZTag returns, whether or
                        // not it is a ZTag.
                        tagView.setPaddingDimens(
                            R.dimen.sushi_spacing_mini,
                            R.dimen.sushi_spacing_nano,
                            R.dimen.sushi_spacing_mini,
                            R.dimen.sushi_spacing_nano
                        )
                        tagLayout.addView(tagView)
                    }
                }
            }

            titleView.setZTextData(ZTextData.create(24, item.titleData))
            // The drawable padding is explicitly set to zero when there is no prefix icon, so a
            // recycled view does not keep spacing from an earlier item that had one.
            if (item.titleData?.prefixIcon != null)
                titleView.setCompoundDrawablePadding(ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_macro))
            else
                titleView.setCompoundDrawablePadding(ResourceHelper.getDimensionPixelSize(R.dimen.dimen_0))
            // The listener is called on every bind, even when the expansion state has not changed
            // since the previous bind.
            setExpanded(item.currentlyExpanded, false)
            additionalInfoListener?.onExpansionChanged(item.nutritionSnippetPosition, item.currentlyExpanded)
        }
    }
}
