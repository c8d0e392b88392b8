/*
 * Renders each single-select section row by building a DineButtonOptionsSingleSelectView in code
 * and giving it this renderer's interaction. Binding passes the section to the view's setData,
 * which rebuilds the option buttons.
 */
package com.library.zomato.ordering.dine.commons.snippets.suborderOptions

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.dine.commons.DineButtonOptionsSingleSelectSection
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/** Renders a single-select options row of a dine page; picks go to [interaction]. */
class DineSuborderOptionsVR(private val interaction: DineButtonOptionsSingleSelectView.Interaction?) :
    UniversalViewRenderer<DineButtonOptionsSingleSelectSection, DineSuborderOptionsVR.OptionsViewHolder>(
        DineButtonOptionsSingleSelectSection::class.java
    ) {

    class OptionsViewHolder(val view: DineButtonOptionsSingleSelectView) : RecyclerView.ViewHolder(view)

    override fun createViewHolder(parent: ViewGroup): OptionsViewHolder {
        /**
         * Every view this renderer creates gets the same interaction, so picks from all rows reach
         * one listener.
         */
        val view = DineButtonOptionsSingleSelectView(parent.context, interaction = interaction)
        /**
         * The view is built in code, so its layout params are set here: full width, and height
         * from its content.
         */
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return OptionsViewHolder(view)
    }

    override fun bindView(item: DineButtonOptionsSingleSelectSection, holder: OptionsViewHolder?) {
        super.bindView(item, holder)
        // Binding is skipped when the holder is null.
        holder?.view?.setData(item)
    }
}
