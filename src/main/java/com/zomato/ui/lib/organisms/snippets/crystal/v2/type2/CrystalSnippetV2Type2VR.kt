package com.zomato.ui.lib.organisms.snippets.crystal.v2.type2

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.utils.rv.viewrenderer.BaseSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetRowClickListener

/**
 * Renders [CrystalSnippetDataType2] rows: the left image beside the title and subtitle. A tap on a
 * row with a click action reaches [listener].
 */
class CrystalSnippetV2Type2VR(private val listener: SnippetRowClickListener? = null) :
    UniversalViewRenderer<CrystalSnippetDataType2, BaseSnippetVR.ViewHolder>(CrystalSnippetDataType2::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseSnippetVR.ViewHolder = BaseSnippetVR.ViewHolder(parent, 24)

    override fun bindView(item: CrystalSnippetDataType2, holder: BaseSnippetVR.ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.bind(item.title, item.subtitle, item.leftImage)
        if (item.clickAction == null || listener == null) {
            holder.itemView.setOnClickListener(null)
            holder.itemView.isClickable = false
        } else {
            holder.itemView.setOnClickListener { listener.onSnippetClicked(item.clickAction, item, null) }
        }
    }
}
