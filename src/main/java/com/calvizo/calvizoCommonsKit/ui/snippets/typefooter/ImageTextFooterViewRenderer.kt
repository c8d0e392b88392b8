/*
 * Connects ImageTextFooterView to the recycler rendering framework for
 * ImageTextSnippetDataTypeFooter items. Each view holder gets a new view that shares this
 * renderer's listener. The view is sized through applyLayoutSizeDefaults with viewWidth.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typefooter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BindableViewHolder

class ImageTextFooterViewRenderer(private val listener: ImageTextFooterView.OnFooterClickListener? = null, viewWidth: Int = 1) :
    BaseViewRenderer<ImageTextSnippetDataTypeFooter>(ImageTextSnippetDataTypeFooter::class.java, viewWidth) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = ImageTextFooterView(parent.context, listener = listener)
        ViewUtils2.applyLayoutSizeDefaults(itemView, 1.0f, viewWidth)
        // The view is passed as both the item view and the bindable, so binding calls setData on
        // the same view.
        return BindableViewHolder<ImageTextFooterView>(itemView, itemView)
    }
}
