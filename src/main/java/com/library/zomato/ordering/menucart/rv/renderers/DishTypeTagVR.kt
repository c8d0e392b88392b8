/*
 * Renders a filter item as a tappable dish tag chip in a recycler list, binding a DishTagData into
 * a MenuItemInteractionListener holder. The renderer passes its optional listener into each holder
 * it creates. bindView then chooses the background, border, text size and check icon from the
 * item's applied state, applies text data and colors, draws a rounded stroked background and shows
 * or hides the prefix image. Colors from the filter item's own color config win over resource
 * defaults, and the wrapper's colorConfig background wins over both.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.library.zomato.ordering.data.FilterSearchColorConfig
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemInteractionListener
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

class DishTypeTagVR(val interactionListener: MenuItemInteractionListener.MenuItemActionListener?) :
    UniversalViewRenderer<DishTypeTagVR.DishTagData, MenuItemInteractionListener>(DishTypeTagVR.DishTagData::class.java) {

    override fun createViewHolder(parent: ViewGroup): MenuItemInteractionListener {
        return MenuItemInteractionListener(parent, interactionListener)
    }

    /**
     * Everything is skipped when the holder is null, because the whole body runs inside
     * holder?.apply.
     */
    override fun bindView(item: DishTagData, holder: MenuItemInteractionListener?) {
        super.bindView(item, holder)
        holder?.apply {
            val defaultTextFont = 13
            val selectedTextFont = 23
            // Only FilterObject.FilterItem can be drawn here, so any other FilterInterface makes
            // binding throw IllegalStateException instead of showing a blank tag.
            val interfaceData = item.data as? FilterObject.FilterItem ?: throw IllegalStateException("Invalid FilterInterface ${item.data}")
            val colorConfig = item.colorConfig

            // The holder forwards clicks on this tag to its own listener
            itemView.setOnClickListener {
                this.interactionListener?.onDishTagClicked(interfaceData)
            }

            val bgColor : Int
            val borderColor : Int
            val textFont : Int
            // Both branches set every value and the check icon visibility, so a recycled holder
            // never keeps the look of a previously bound tag. Each color falls back to a resource
            // color when the config color is missing or cannot be resolved.
            if(interfaceData.isApplied) {
                bgColor = ViewUtils2.getColorFromData(itemView.context,interfaceData.colorConfig?.selectedBgColor)?.toInt()
                    ?: ContextCompat.getColor(itemView.context, R.color.sushi_grey_100)
                borderColor = ViewUtils2.getColorFromData(itemView.context, interfaceData.colorConfig?.selectedBorderColor)?.toInt()
                    ?: ContextCompat.getColor(itemView.context, R.color.sushi_grey_900)
                textFont = selectedTextFont
                checkIcon.visibility = View.VISIBLE
            } else {
                bgColor = ViewUtils2.getColorFromData(itemView.context, interfaceData.colorConfig?.defaultBgColor)?.toInt()
                    ?: ContextCompat.getColor(itemView.context, R.color.sushi_white)
                // Unapplied tags always use the grey 300 border; no config color is consulted for
                // it.
                borderColor = ContextCompat.getColor(itemView.context, R.color.sushi_grey_300)
                textFont = defaultTextFont
                checkIcon.visibility = View.GONE
            }

            titleText.apply {
                // The defaults set black text first, so the config color applied below can
                // override it.
                ViewUtils2.applyZTextDataDefaults(
                    this,
                    ZTextData.create(
                        textFont,
                        textData = interfaceData.textData,
                        colorResId = R.color.sushi_black
                    )
                )

                // The text color changes only when the config color for the current state resolves
                // to a value; otherwise the black from the defaults stays.
                ViewUtils2.getColorFromData(itemView.context, if(interfaceData.isApplied) interfaceData.colorConfig?.selectedTextColor
                else interfaceData.colorConfig?.defaultTextColor)?.also {
                    setTextColor(it.toInt())
                }
            }

            val corner = AppUtils.getDimensionOffset(R.dimen.sushi_corner_radius_huge).toFloat()
            itemView.apply {
                // A background color in the wrapper's colorConfig replaces the state-based
                // bgColor, so an applied and an unapplied tag then differ only in border, text and
                // check icon. All eight radius values are equal, so every corner is rounded the
                // same.
                ViewUtils2.applyStrokedRoundedBackground(
                    this, ViewUtils2.getColorFromData(itemView.context, colorConfig?.bgColor)?.toInt()
                        ?: bgColor, floatArrayOf(corner, corner, corner, corner,
                        corner, corner, corner, corner), borderColor, borderWidth
                )
                elevation =
                    ResourceHelper.getDimension(R.dimen.sushi_spacing_nano).toFloat()
            }

            // The image is explicitly hidden when absent, so a recycled view does not keep showing
            // an earlier tag's prefix image.
            interfaceData.prefixImage?.also {
                prefixImage.apply {
                    visibility = View.VISIBLE
                    ViewUtils2.loadImageDefaults(this,
                        imageData = it
                    )
                }
            } ?: run {
                prefixImage.visibility = View.GONE
            }

        }
    }

    /**
     * Holds the filter entry to draw plus an optional color config whose bgColor overrides the
     * per-state background.
     */
    data class DishTagData(val data: FilterObject.FilterInterface, val colorConfig: FilterSearchColorConfig? = null) :
        UniversalRvData
}
