/*
 * Draws the footers of forms and lists as one ZTextView per row, in an EditionViewHolder sized by
 * editionRowParams.
 */
package com.zomato.library.editiontsp.misc.viewrenderers

import android.view.ViewGroup
import com.zomato.library.editiontsp.misc.models.EditionTitleBGModel
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/** The footer of an edition form or list ([EditionTitleBGModel]): its title on its coloured strip. */
class EditionFormFooterRenderer :
    UniversalViewRenderer<EditionTitleBGModel, EditionViewHolder<ZTextView>>(EditionTitleBGModel::class.java) {

    override fun createViewHolder(parent: ViewGroup): EditionViewHolder<ZTextView> =
        EditionViewHolder(ZTextView(parent.context).apply { layoutParams = editionRowParams(parent) })

    override fun bindView(item: EditionTitleBGModel, holder: EditionViewHolder<ZTextView>?) {
        super.bindView(item, holder)
        val view = holder?.view ?: return
        view.setTextData(item.title)
        // When getColorFromData gives no colour, the background is cleared rather than left from
        // the row's last item. A recycled row that showed a coloured strip and is rebound to an
        // item with no bgColor comes back plain.
        val bgColor = ViewUtils2.getColorFromData(view.context, item.bgColor)
        if (bgColor != null) view.setBackgroundColor(bgColor) else view.background = null
    }
}
