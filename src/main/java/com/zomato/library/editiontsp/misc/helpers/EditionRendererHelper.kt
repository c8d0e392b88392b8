package com.zomato.library.editiontsp.misc.helpers

import com.zomato.library.editiontsp.misc.viewrenderers.EditionImageVR
import com.zomato.ui.atomiclib.utils.rv.adapter.BaseAdapter
import com.zomato.ui.lib.organisms.snippets.image.type1.ImageSnippetType1VR
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SectionHeaderViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.TextSnippetViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import com.zomato.ui.lib.utils.rv.viewrenderer.TextSnippetVR

/**
 * Builds the view renderers of an edition list page. The interaction the page passes reaches the renderers that
 * take one (section headers, text snippets) when it implements their listener.
 */
class EditionRendererHelper(private val interaction: Any? = null) {

    /** Gives the renderers of a page the adapter that page shows (the pages' own UniversalAdapter). */
    interface EditionAdapterProvider {
        fun getAdapter(): BaseAdapter<*>
    }

    fun getRenderers(): List<Any> = listOf(
        SectionHeaderVR(interaction as? SectionHeaderViewHolder.SectionHeaderListener),
        TextSnippetVR(0, interaction as? TextSnippetViewHolder.Interaction),
        ImageSnippetType1VR(),
        EditionImageVR(),
    )

    fun getDelegates(): List<Any> = getRenderers()
}
