/*
 * Renders the header row of a dining-packages customisation list. createViewHolder inflates the
 * brunches_customisation_header layout into a DiningPackagesHeaderViewHolder. bindView runs the
 * base renderer's binding first, then passes the whole data object to the holder's setData.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.library.zomato.ordering.menucart.rv.data.customisation.DiningPackagesHeaderCustomisationData
import com.library.zomato.ordering.menucart.rv.viewholders.DiningPackagesHeaderViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

class DiningPackagesHeaderRenderer :
    UniversalViewRenderer<DiningPackagesHeaderCustomisationData, DiningPackagesHeaderViewHolder>(DiningPackagesHeaderCustomisationData::class.java) {
    override fun bindView(item: DiningPackagesHeaderCustomisationData, holder: DiningPackagesHeaderViewHolder?) {
        val modifiedItem = item
        val modifiedHolder = holder
        super.bindView(modifiedItem, modifiedHolder)
        // A null holder still gets the base call above, but setData is skipped for it.
        modifiedHolder?.setData(modifiedItem)
    }

    override fun createViewHolder(parent: ViewGroup): DiningPackagesHeaderViewHolder {
        return DiningPackagesHeaderViewHolder(
            ViewInflater.inflate(
                parent,
                "parent",
                R.layout.brunches_customisation_header,
                parent,
                false
            )
        )
    }
}
