/*
 * Renders the image text type 31 data items of a universal list. createViewHolder builds an
 * ImageTextType31View laid out by rowParams(parent, 1) and wraps it in a SimpleViewHolder, and
 * bindView hands each item to that view after the base renderer's bind.
 */
package com.zomato.edition.onboarding.views.viewrenderers

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SimpleViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextType31View

/** The info tiles of the onboarding page (the image text type 31 items of its grid sections). */
class OnboardingInfoVR :
    UniversalViewRenderer<ImageTextSnippetDataType31, SimpleViewHolder<ImageTextType31View>>(ImageTextSnippetDataType31::class.java) {

    override fun createViewHolder(parent: ViewGroup): SimpleViewHolder<ImageTextType31View> {
        val view = ImageTextType31View(parent.context).apply { layoutParams = rowParams(parent, 1) }
        return SimpleViewHolder(view)
    }

    override fun bindView(item: ImageTextSnippetDataType31, holder: SimpleViewHolder<ImageTextType31View>?) {
        super.bindView(item, holder)
        // A null holder, or a holder with no binding, leaves the item unbound.
        holder?.binding?.setData(item)
    }
}
