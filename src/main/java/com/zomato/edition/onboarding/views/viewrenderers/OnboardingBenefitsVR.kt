/*
 * Renders each ImageTextSnippetDataType43 in the onboarding list as an ImageTextSnippetType43View,
 * whose taps reach the listener passed in at construction, which may be null.
 */
package com.zomato.edition.onboarding.views.viewrenderers

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SimpleViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetType43View
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextType43Listener

/** The benefit rows of the onboarding page (its image text type 43 sections); taps go to [interaction]. */
class OnboardingBenefitsVR(private val interaction: ImageTextType43Listener?) :
    UniversalViewRenderer<ImageTextSnippetDataType43, SimpleViewHolder<ImageTextSnippetType43View>>(ImageTextSnippetDataType43::class.java) {

    override fun createViewHolder(parent: ViewGroup): SimpleViewHolder<ImageTextSnippetType43View> {
        val view = ImageTextSnippetType43View(parent.context, interaction = interaction).apply {
            // Passing 1 makes rowParams return a full-width (MATCH_PARENT) row with wrapped
            // height, whatever the parent's measured width.
            layoutParams = rowParams(parent, 1)
        }
        return SimpleViewHolder(view)
    }

    override fun bindView(item: ImageTextSnippetDataType43, holder: SimpleViewHolder<ImageTextSnippetType43View>?) {
        // The base binding runs first; the view then takes the whole snippet model, and a null
        // holder skips that step.
        super.bindView(item, holder)
        holder?.binding?.setData(item)
    }
}
