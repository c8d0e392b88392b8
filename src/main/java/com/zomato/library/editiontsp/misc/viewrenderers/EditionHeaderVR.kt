package com.zomato.library.editiontsp.misc.viewrenderers

import android.view.ViewGroup
import android.widget.LinearLayout
import com.zomato.library.editiontsp.misc.models.EditionImageTextSnippetType3Data
import com.zomato.library.editiontsp.misc.viewholders.EditionImageTextType3ViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * The header snippet of an edition page ([EditionImageTextSnippetType3Data]: image, title, subtitle
 * and a button); a tap on the button goes to [interaction].
 */
class EditionHeaderVR(private val interaction: EditionImageTextType3ViewHolder.Interaction? = null) :
    UniversalViewRenderer<EditionImageTextSnippetType3Data, EditionImageTextType3ViewHolder>(EditionImageTextSnippetType3Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): EditionImageTextType3ViewHolder =
        EditionImageTextType3ViewHolder(LinearLayout(parent.context).apply { layoutParams = editionRowParams(parent) }, interaction)

    override fun bindView(item: EditionImageTextSnippetType3Data, holder: EditionImageTextType3ViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }
}
