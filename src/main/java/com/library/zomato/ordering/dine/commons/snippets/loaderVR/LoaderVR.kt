/*
 * Shows a loading placeholder as a vertical stack of shimmering grey bars, as many as the data's
 * count. The holder owns one vertical container made in createViewHolder. Each bind empties that
 * container, adds fresh bars and starts each bar's animation.
 */
package com.library.zomato.ordering.dine.commons.snippets.loaderVR

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/** Renders a [ZDineLoaderData]: its count of pulsing placeholder rows, one under the other. */
class LoaderVR : UniversalViewRenderer<ZDineLoaderData, LoaderVR.LoaderViewHolder>(ZDineLoaderData::class.java) {

    override fun createViewHolder(parent: ViewGroup): LoaderViewHolder =
        LoaderViewHolder(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun bindView(item: ZDineLoaderData, holder: LoaderViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    class LoaderViewHolder(private val container: LinearLayout) : RecyclerView.ViewHolder(container) {

        fun bind(data: ZDineLoaderData) {
            // A recycled holder keeps the bars of its last bind, so without this the count would
            // add up across binds.
            container.removeAllViews()
            // Each bar is six macro spacings tall; if that spacing were 4 px, a bar would be 24
            // px.
            val height = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro) * 6
            val margin = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            // A count of zero or less adds no bars. Each bar has the base margin on its sides and
            // top but none below, so neighbouring bars are one margin apart.
            repeat(data.count) {
                val row = ShimmerView(container.context).apply {
                    setBackgroundColor(ResourceHelper.getColor(R.color.sushi_grey_200))
                }
                container.addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height).apply {
                    setMargins(margin, margin, margin, 0)
                })
                row.startShimmerAnimation()
            }
        }
    }
}
