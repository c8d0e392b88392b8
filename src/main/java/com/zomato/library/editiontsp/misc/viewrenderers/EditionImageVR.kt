/*
 * Draws one image and text row. createViewHolder builds a vertical LinearLayout that fills the
 * parent's width through editionRowParams, and the ViewHolder adds its three child views to that
 * layout once. bindView then writes the item's image, title and subtitle into those same views
 * each time the row is shown again.
 */
package com.zomato.library.editiontsp.misc.viewrenderers

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.library.editiontsp.misc.models.EditionImageTextSnippetType1Data
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/** The edition image snippet ([EditionImageTextSnippetType1Data]): its image over a title and subtitle. */
class EditionImageVR :
    UniversalViewRenderer<EditionImageTextSnippetType1Data, EditionImageVR.ViewHolder>(EditionImageTextSnippetType1Data::class.java) {

    /**
     * Builds its child views in the constructor, so each row creates them once and then reuses
     * them on every bind.
     */
    class ViewHolder(root: LinearLayout) : RecyclerView.ViewHolder(root) {
        val imageView = ZRoundedImageView(root.context)
        val titleView = ZTextView(root.context)
        val subtitleView = ZTextView(root.context)

        init {
            // The order of the addView calls sets the top-to-bottom order: image, then title, then
            // subtitle.
            root.orientation = LinearLayout.VERTICAL
            root.addView(imageView)
            root.addView(titleView)
            root.addView(subtitleView)
        }
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LinearLayout(parent.context).apply { layoutParams = editionRowParams(parent) })

    /**
     * All three views are written on every bind, not only some, because one holder serves many
     * items in turn.
     */
    override fun bindView(item: EditionImageTextSnippetType1Data, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder?.imageView?.setImageData(item.imageData)
        holder?.titleView?.setTextData(item.titleData)
        holder?.subtitleView?.setTextData(item.subTitleData)
    }
}
