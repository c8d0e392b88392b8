/*
 * Creates list rows for ImageSnippetDataType1 items: each new holder wraps a fresh
 * ImageSnippetType1View sized to the parent's full width and its own content's height.
 */
package com.zomato.ui.lib.organisms.snippets.image.type1

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/** Lays out [ImageSnippetDataType1] items as [ImageSnippetType1View]s. */
class ImageSnippetType1VR : BaseViewRenderer<ImageSnippetDataType1>(ImageSnippetDataType1::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ImageSnippetType1View(parent.context)
        // The view is built in code, so it has no layout params until they are set here;
        // MATCH_PARENT width lets the image span the row so that its aspect ratio sets the height.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return BaseViewHolder<ImageSnippetType1View>(view, view)
    }
}

/** The same renderer, under the name some pages use. */
typealias ImageSnippetType1Renderer = ImageSnippetType1VR
