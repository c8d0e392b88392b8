/*
 * Draws a title over a subtitle. The ViewHolder adds both text views to a vertical LinearLayout
 * once, and bindView writes the item's texts into them on every reuse. The width comes from
 * editionRowParams, so with itemsPerScreen above 1 the rows can sit side by side.
 */
package com.zomato.library.editiontsp.misc.viewrenderers

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.library.editiontsp.misc.models.EditionGradientTextModel
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/** A title over its subtitle ([EditionGradientTextModel]) on an edition page. */
class EditionSubtitleVR(private val itemsPerScreen: Int = 1) :
    UniversalViewRenderer<EditionGradientTextModel, EditionSubtitleVR.ViewHolder>(EditionGradientTextModel::class.java) {

    /**
     * Both text views are built once per row, the title added first so it sits on top.
     */
    class ViewHolder(root: LinearLayout) : RecyclerView.ViewHolder(root) {
        val titleView = ZTextView(root.context)
        val subtitleView = ZTextView(root.context)

        init {
            root.orientation = LinearLayout.VERTICAL
            root.addView(titleView)
            root.addView(subtitleView)
        }
    }

    /**
     * With itemsPerScreen 3 and a parent 1080 px wide, each row is 360 px wide. If the parent's
     * width is still 0, the screen width is used instead. The default 1 fills the parent.
     */
    override fun createViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LinearLayout(parent.context).apply { layoutParams = editionRowParams(parent, itemsPerScreen) })

    /**
     * Both texts are set on every bind, since the holder is reused across items.
     */
    override fun bindView(item: EditionGradientTextModel, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder?.titleView?.setTextData(item.titleData)
        holder?.subtitleView?.setTextData(item.subtitleData)
    }
}
