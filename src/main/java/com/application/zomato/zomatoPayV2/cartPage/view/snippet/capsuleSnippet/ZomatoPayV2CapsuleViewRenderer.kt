/*
 * Tells the recycler how to turn capsule data items into views. The base renderer is keyed to
 * ZomatoPayV2CapsuleData, and each new holder wraps a fresh ZomatoPayV2CapsuleView that gets this
 * renderer's single actions object.
 */
package com.application.zomato.zomatoPayV2.cartPage.view.snippet.capsuleSnippet

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class ZomatoPayV2CapsuleViewRenderer(
    val actions: ZomatoPayV2CapsuleView.CapsuleActions? = null
) : BaseViewRenderer<ZomatoPayV2CapsuleData>(ZomatoPayV2CapsuleData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = BaseViewHolder(
        ZomatoPayV2CapsuleView(
            context = parent.context,
            actions = actions
        ).apply {
            // Full width and content height, so each capsule spans its list row.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )
}
