/*
 * Renders form action buttons as bare ZButton rows in an EditionViewHolder, sized by
 * editionRowParams. Each bind sets the button data and replaces the click listener, so a recycled
 * row runs the action of the item bound last.
 */
package com.zomato.library.editiontsp.misc.viewrenderers

import android.view.ViewGroup
import com.zomato.library.editiontsp.misc.models.EditionButtonData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.utils.ActionHandler
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/** An action button of an edition form ([EditionButtonData]); a tap runs its click action on [actionHandler]. */
class EditionActionRenderer(private val actionHandler: ActionHandler) :
    UniversalViewRenderer<EditionButtonData, EditionViewHolder<ZButton>>(EditionButtonData::class.java) {

    override fun createViewHolder(parent: ViewGroup): EditionViewHolder<ZButton> =
        EditionViewHolder(ZButton(parent.context).apply { layoutParams = editionRowParams(parent) })

    override fun bindView(item: EditionButtonData, holder: EditionViewHolder<ZButton>?) {
        super.bindView(item, holder)
        // With a null holder the row is left unbound.
        val view = holder?.view ?: return
        view.setButtonData(item)
        // For an item without a clickAction, a tap does nothing.
        view.setOnClickListener { item.clickAction?.let { actionHandler.handleClickAction(it) } }
    }
}
