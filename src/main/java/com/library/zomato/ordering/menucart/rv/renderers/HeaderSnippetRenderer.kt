package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.menucart.rv.viewholders.BaseRowViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * A snippet of a page header's rail ([Data]): image, title and subtitle; a tap runs its action
 * through the page's [interaction] provider.
 */
class HeaderSnippetRenderer(private val interaction: Any?) :
    UniversalViewRenderer<HeaderSnippetRenderer.Data, BaseRowViewHolder>(Data::class.java) {

    data class Data(
        val title: TextData? = null,
        val subtitle: TextData? = null,
        val image: ImageData? = null,
        val clickAction: ActionItemData? = null
    ) : UniversalRvData

    override fun createViewHolder(parent: ViewGroup): BaseRowViewHolder =
        BaseRowViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.menucart_rv_row, parent, false))

    override fun bindView(item: Data, holder: BaseRowViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.bindRow(item.title, item.subtitle, item.image)
        holder.itemView.setOnClickListener { handleClick(interaction, item.clickAction) }
    }

    companion object {
        /** Runs [action] through [interaction] when it is a snippet interaction provider. */
        fun handleClick(interaction: Any?, action: ActionItemData?) {
            (interaction as? SnippetInteractionProvider)?.handleClickAction(action)
        }
    }
}

/** The search page's header-rail snippet renderer (its interaction is the search view model). */
typealias TabCoroutineContext = HeaderSnippetRenderer
