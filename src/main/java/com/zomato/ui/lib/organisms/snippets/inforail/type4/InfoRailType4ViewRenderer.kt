/*
 * Binds InfoRailType4Data items to InfoRailType4View inside a RecyclerView. createViewHolder
 * builds each view in code with the shared interaction, and rebindView handles partial updates. A
 * payload that is a ToggleButtonLookup refreshes only the toggle button state and the title, with
 * no call to setData. type defaults to 1.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type4

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.FrameLayout

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.rescards.ToggleButtonLookup

class InfoRailType4ViewRenderer(
    val interaction: InfoRailType4View.InfoRailType4Interaction, type: Int = 1
) : BaseViewRenderer<InfoRailType4Data>(InfoRailType4Data::class.java, type) {

    /**
     * The view is built in code rather than inflated into the parent; it gets wrap-content
     * FrameLayout params here.
     */
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<InfoRailType4View> {
        val view = InfoRailType4View(parent.context, interaction = interaction)
        view.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return BaseViewHolder(view, view)
    }

    override fun rebindView(item: InfoRailType4Data, holder: RecyclerView.ViewHolder?, payloads: List<Any>) {
        super.rebindView(item, holder, payloads)

        for (p in payloads) {
            if (p is ToggleButtonLookup) {
                // The id is null because InfoRailType4Data returns its only toggle for any id.
                val tb = p.getToggleButton(null)
                if (tb != null) {
                    ((holder?.itemView) as? InfoRailType4View)?.let { view ->
                        SnippetHelper.updateToggleButtonState(
                            view.button, tb.isSelected, tb.toggleType ?: ""
                        )
                        view.updateTitle()
                    }
                }
            }
        }
    }
}
