package com.zomato.library.editiontsp.misc.viewrenderers

import android.view.ViewGroup
import com.zomato.library.editiontsp.misc.models.EditionZTextViewData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * The title row of an edition list or form group ([EditionZTextViewData], as
 * EditionListHelper.addTitle and the form mapper build it): its text on a [ZTextView].
 */
class EditionTitleVR(private val itemsPerScreen: Int = 1) :
    UniversalViewRenderer<EditionZTextViewData, EditionViewHolder<ZTextView>>(EditionZTextViewData::class.java) {

    override fun createViewHolder(parent: ViewGroup): EditionViewHolder<ZTextView> =
        EditionViewHolder(ZTextView(parent.context).apply { layoutParams = editionRowParams(parent, itemsPerScreen) })

    override fun bindView(item: EditionZTextViewData, holder: EditionViewHolder<ZTextView>?) {
        super.bindView(item, holder)
        holder?.view?.setTextData(item.textViewItemData.titleZData)
    }
}

/** The title row of the additional form. */
typealias EditionTitleRenderer = EditionTitleVR

/** The section title of the schedule form. */
typealias EditionFormSectionVR = EditionTitleVR
