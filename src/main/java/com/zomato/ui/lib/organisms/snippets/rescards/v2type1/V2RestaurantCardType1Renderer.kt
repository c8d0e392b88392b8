package com.zomato.ui.lib.organisms.snippets.rescards.v2type1

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRvViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.RendererViewHolder
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantInteraction

/** Shows restaurant cards ([V2RestaurantCardDataType1]) in a list; a tapped card goes to [interaction]. */
class V2RestaurantCardType1Renderer(
    private val interaction: RestaurantInteraction?
) : BaseRvViewRenderer<V2RestaurantCardDataType1, RendererViewHolder<V2RestaurantCardType1View>>(
    V2RestaurantCardDataType1::class.java
) {
    override fun createViewHolder(parent: ViewGroup): RendererViewHolder<V2RestaurantCardType1View> {
        val view = V2RestaurantCardType1View(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        interaction?.let { view.setInteraction(it) }
        return RendererViewHolder(view)
    }
}
