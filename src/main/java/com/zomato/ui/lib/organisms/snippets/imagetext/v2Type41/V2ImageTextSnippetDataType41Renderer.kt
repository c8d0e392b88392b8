/*
 * Tells the list adapter to build a V2ImageTextSnippetType41View for V2ImageTextSnippetDataType41
 * items under the given view type, which defaults to 1.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type41

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SimpleViewHolder

class V2ImageTextSnippetDataType41Renderer
@JvmOverloads
constructor(
        viewType: Int = 1
) : BaseViewRenderer<V2ImageTextSnippetDataType41>(
        V2ImageTextSnippetDataType41::class.java,
        viewType
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {

        val view = V2ImageTextSnippetType41View(parent.context)
        // The view fills both arguments because it is both the row's View and the DataBindable
        // that receives the item.
        return SimpleViewHolder(view , view)
    }

}
