/*
 * Builds view holders for SnackbarSnippetDataType3 items, creating a new SnackbarSnippetType3 for
 * each one and passing it the shared interaction.
 */
package com.zomato.ui.lib.organisms.snippets.snackbar.type3

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BindableViewHolder

class SnackbarSnippetType3Renderer @JvmOverloads constructor(
    val interaction: SnackbarSnippetType3.SnackbarInteraction? = null,
    viewType: Int = 1) :
    BaseViewRenderer<SnackbarSnippetDataType3>(SnackbarSnippetDataType3::class.java, viewType){
    override fun createViewHolder(parent: ViewGroup): BindableViewHolder<SnackbarSnippetType3> {
        val snippet = SnackbarSnippetType3(parent.context, interaction = interaction)
        // These ViewGroup params replace the LinearLayout params the snippet sets in its init
        // block.
        snippet.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The snippet serves as both the holder's view and its bindable, so binding calls its
        // setData.
        return BindableViewHolder<SnackbarSnippetType3>(snippet, snippet)
    }
}
