/*
 * Puts each EditionCardDisplayModel into an EditionCardViewHolder built on a LinearLayout sized by
 * editionRowParams. Every row shares the one interaction. The holder builds its own views, so bind
 * only hands the model over.
 */
package com.zomato.library.editiontsp.misc.viewrenderers

import android.view.ViewGroup
import android.widget.LinearLayout
import com.zomato.library.editiontsp.misc.models.EditionCardDisplayModel
import com.zomato.library.editiontsp.misc.viewholders.EditionCardViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/** The edition card ([EditionCardDisplayModel]); a tap on its accept button goes to [interaction]. */
class EditionCardVR(private val interaction: EditionCardViewHolder.Interaction) :
    UniversalViewRenderer<EditionCardDisplayModel, EditionCardViewHolder>(EditionCardDisplayModel::class.java) {

    override fun createViewHolder(parent: ViewGroup): EditionCardViewHolder =
        EditionCardViewHolder(LinearLayout(parent.context).apply { layoutParams = editionRowParams(parent) }, interaction)

    override fun bindView(item: EditionCardDisplayModel, holder: EditionCardViewHolder?) {
        super.bindView(item, holder)
        // The holder stores the model, so its accept button reports the card bound last.
        holder?.bind(item)
    }
}
