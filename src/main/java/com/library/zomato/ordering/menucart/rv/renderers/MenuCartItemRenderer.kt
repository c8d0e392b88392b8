package com.library.zomato.ordering.menucart.rv.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextType36View

/**
 * Renders a menu item snippet ([ImageTextSnippetDataType36]) in a snippet list. A tap runs the
 * item's click action and an expanded description is reported, both through [interaction].
 * [sidePadding], when given, replaces the row's start and end padding (0 for rows that sit flush
 * with the list).
 */
class MenuCartItemRenderer @JvmOverloads constructor(
    private val interaction: BaseSnippetInteractionProvider?,
    private val sidePadding: Int? = null
) : UniversalViewRenderer<ImageTextSnippetDataType36, MenuCartItemRenderer.ViewHolder>(ImageTextSnippetDataType36::class.java) {

    class ViewHolder(val view: ImageTextType36View) : RecyclerView.ViewHolder(view)

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val view = ImageTextType36View(parent.context, interaction = object : ImageTextType36View.Interaction {
            override fun onMenuItemDescriptionExpanded(data: ImageTextSnippetDataType36?) {
                interaction?.onMenuItemDescriptionExpanded(data)
            }
        })
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        sidePadding?.let { view.setPaddingRelative(it, view.paddingTop, it, view.paddingBottom) }
        return ViewHolder(view)
    }

    override fun bindView(item: ImageTextSnippetDataType36, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.view.setData(item)
        val action = item.clickAction
        if (action != null) {
            holder.view.setOnClickListener { interaction?.onActionItemClicked(action, false) }
        } else {
            holder.view.setOnClickListener(null)
            holder.view.isClickable = false
        }
    }
}
