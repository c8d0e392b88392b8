/*
 * Builds one InstructionListSnippetView per view holder for InstructionListSnippetData items.
 * Every view shares the interaction given to the renderer, fills the parent's width and wraps its
 * height.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.instructionListSnippet

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class InstructionListSnippetViewRenderer(private val interaction: InstructionListInteraction) :
    SnippetViewRenderer<InstructionListSnippetData, SnippetViewHolder<InstructionListSnippetData>>(
        InstructionListSnippetData::class.java
    ) {
    override fun createViewHolder(parent: ViewGroup): SnippetViewHolder<InstructionListSnippetData> {
        val view = InstructionListSnippetView(
            parent.context,
            interaction = interaction
        ).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // The view goes in both arguments because it is also the DataBindable that receives
        // setData.
        return SnippetViewHolder(view, view)
    }
}
