/*
 * Renders the v2 image text type 59 data items of a universal list as ZV2ImageTextSnippetType59
 * views. Each view is built with the one interaction given to the renderer, so taps from all rows
 * reach the same listener. Each view is laid out by rowParams with itemsPerScreen, which defaults
 * to 1.
 */
package com.zomato.edition.onboarding.views.viewrenderers

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SimpleViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.ZV2ImageTextSnippetType59

/**
 * The selectable rows of the onboarding page (its v2 image text type 59 sections); taps on a row,
 * its button or icons go to [interaction].
 */
class OnboardingSelectionVR(
    private val interaction: ZV2ImageTextSnippetType59.Interaction?,
    private val itemsPerScreen: Int = 1
) : UniversalViewRenderer<V2ImageTextSnippetDataType59, SimpleViewHolder<ZV2ImageTextSnippetType59>>(V2ImageTextSnippetDataType59::class.java) {

    override fun createViewHolder(parent: ViewGroup): SimpleViewHolder<ZV2ImageTextSnippetType59> {
        val view = ZV2ImageTextSnippetType59(parent.context, interaction = interaction).apply {
            // The same itemsPerScreen applies to every view this renderer creates, since it is
            // fixed when the renderer is constructed.
            layoutParams = rowParams(parent, itemsPerScreen)
        }
        return SimpleViewHolder(view)
    }

    override fun bindView(item: V2ImageTextSnippetDataType59, holder: SimpleViewHolder<ZV2ImageTextSnippetType59>?) {
        super.bindView(item, holder)
        holder?.binding?.setData(item)
    }
}
