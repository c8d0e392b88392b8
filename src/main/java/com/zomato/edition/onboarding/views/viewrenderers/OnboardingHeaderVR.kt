package com.zomato.edition.onboarding.views.viewrenderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SimpleViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetType12View

/**
 * The header snippet of the onboarding page (its image text type 12 sections); inside a horizontal
 * list each takes 1/[itemsPerScreen] of the width.
 */
class OnboardingHeaderVR(private val itemsPerScreen: Int = 1) :
    UniversalViewRenderer<ImageTextSnippetDataType12, SimpleViewHolder<ImageTextSnippetType12View>>(ImageTextSnippetDataType12::class.java) {

    override fun createViewHolder(parent: ViewGroup): SimpleViewHolder<ImageTextSnippetType12View> {
        val view = ImageTextSnippetType12View(parent.context).apply { layoutParams = rowParams(parent, itemsPerScreen) }
        return SimpleViewHolder(view)
    }

    override fun bindView(item: ImageTextSnippetDataType12, holder: SimpleViewHolder<ImageTextSnippetType12View>?) {
        super.bindView(item, holder)
        holder?.binding?.setData(item)
    }
}

/** The full width of [parent], or its share when [itemsPerScreen] rows fit side by side. */
internal fun rowParams(parent: ViewGroup, itemsPerScreen: Int): RecyclerView.LayoutParams {
    val width = if (itemsPerScreen > 1) {
        (parent.width.takeIf { it > 0 } ?: parent.resources.displayMetrics.widthPixels) / itemsPerScreen
    } else {
        RecyclerView.LayoutParams.MATCH_PARENT
    }
    return RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT)
}
