/*
 * Creates RecyclerView view holders for SnackbarSnippetDataType2 items. The renderer keeps the
 * interaction callback and page source it was given and passes both to each new
 * SnackbarSnippetType2. That view serves as both the item view and the data binder of its
 * DataBindableViewHolder.
 */
package com.zomato.ui.lib.organisms.snippets.snackbar.type2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBindableViewHolder

class SnackbarSnippetType2Renderer(
    private val interaction: SnackbarSnippetType2.SnackbarInteraction? = null,
    type: Int = 1,
    private val pageSource: SnackbarPageSource,
) : BaseViewRenderer<SnackbarSnippetDataType2>(SnackbarSnippetDataType2::class.java, type) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        return SnackbarSnippetType2(
            context = context,
            interaction = interaction,
            pageSource = pageSource
        ).apply {
            // The card spans the full list width, and its height follows its content.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }.let { DataBindableViewHolder(it, it) }
    }

}
