package com.zomato.library.editiontsp.misc.viewrenderers

import android.view.ViewGroup
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData

/**
 * A line of text of an edition page or form ([ZTextViewItemRendererData], as the form mapper
 * builds the form's text snippets): its text, on its background colour when it has one.
 */
class EditionTextVR :
    UniversalViewRenderer<ZTextViewItemRendererData, EditionViewHolder<ZTextView>>(ZTextViewItemRendererData::class.java) {

    override fun createViewHolder(parent: ViewGroup): EditionViewHolder<ZTextView> =
        EditionViewHolder(ZTextView(parent.context).apply { layoutParams = editionRowParams(parent) })

    override fun bindView(item: ZTextViewItemRendererData, holder: EditionViewHolder<ZTextView>?) {
        super.bindView(item, holder)
        val view = holder?.view ?: return
        view.setTextData(item.textViewItemData.titleZData)
        val bgColor = ViewUtils2.getColorFromData(view.context, item.bgColor ?: item.textViewItemData.bgColor)
        if (bgColor != null) view.setBackgroundColor(bgColor) else view.background = null
    }
}

/** The info text of the schedule form. */
typealias EditionFormInfoVR = EditionTextVR
