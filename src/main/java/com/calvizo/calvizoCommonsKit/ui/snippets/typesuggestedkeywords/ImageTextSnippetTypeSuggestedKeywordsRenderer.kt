/*
 * Tells the recycler framework how to build views for ImageTextSnippetDataTypeSuggestedKeywords
 * items. Each item spans one column unless another span is given, and every view it creates gets
 * the same click listener.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typesuggestedkeywords

import android.view.ViewGroup

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class ImageTextSnippetTypeSuggestedKeywordsRenderer(
    private val clickListener: ImageTextSnippetTypeSuggestedKeywordsView.TypeSuggestedKeywordsClickListener?,
    span: Int = 1
) : SnippetViewRenderer<ImageTextSnippetDataTypeSuggestedKeywords, ImageTextSnippetTypeSuggestedKeywordsView>(ImageTextSnippetDataTypeSuggestedKeywords::class.java, span) {

    override fun createViewHolder(parent: ViewGroup): SnippetViewHolder<ImageTextSnippetTypeSuggestedKeywordsView> {
        val view = ImageTextSnippetTypeSuggestedKeywordsView(parent.context, clickListener = clickListener)
        // The view is both the holder's item view and its DataBindable, so one instance fills both
        // arguments.
        return SnippetViewHolder(view, view)
    }

}
