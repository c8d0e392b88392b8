/*
 * Builds a progress row in code: a vertical layout holding a title, a horizontal bar and an
 * indeterminate spinner. On bind, the bar shows the clamped percentage when the item has a total
 * progress, and the spinner shows when it does not. The bar is tinted from the first progress
 * colour, and taps reach the interaction only if it implements the nested interface.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ColorUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.utils.rv.data.ProgressRvData

/** Renders [ProgressRvData] as a title over a progress bar; a tap goes to the screen. */
class ProgressRenderer(
    private val interaction: ViewRendererInteraction? = null
) : UniversalViewRenderer<ProgressRvData, ProgressRenderer.ViewHolder>(ProgressRvData::class.java) {

    /** Hears taps on a progress row. */
    interface Interaction : ViewRendererInteraction {
        fun onProgressClicked(data: ProgressRvData)
    }

    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {
        val title = ZTextView(parent.context)
        /**
         * The bar runs from 0 to 100, which matches the clamp applied at bind time.
         */
        val bar = ProgressBar(parent.context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
        val spinner = ProgressBar(parent.context)

        init {
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            (itemView as LinearLayout).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(padding, padding / 2, padding, padding / 2)
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
                )
                addView(title)
                addView(bar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                addView(spinner)
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup) = ViewHolder(parent)

    override fun bindView(item: ProgressRvData, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.title.setTextData(item.title)
        val progress = item.progressBarData?.totalProgress
        // Exactly one of the bar and the spinner is shown, and a missing total progress, including
        // missing bar data, picks the spinner.
        holder.bar.visibility = if (progress != null) android.view.View.VISIBLE else android.view.View.GONE
        holder.spinner.visibility = if (progress == null) android.view.View.VISIBLE else android.view.View.GONE
        // Out-of-range values are clamped, so 130 shows as 100 and -5 shows as 0.
        progress?.let { holder.bar.progress = it.coerceIn(0, 100) }
        // Only the first colour is used, and an empty list or a colour that does not resolve
        // leaves the earlier tint in place.
        item.progressBarData?.progressColors?.firstOrNull()?.let { color ->
            ColorUtils.resolve(holder.itemView.context, color)?.let { holder.bar.progressTintList = ColorStateList.valueOf(it) }
        }
        // The constructor accepts the wider ViewRendererInteraction, so with a listener that does
        // not implement Interaction, taps do nothing.
        holder.itemView.setOnClickListener { (interaction as? Interaction)?.onProgressClicked(item) }
    }
}
