/*
 * Binds an ActionSnippetType2Data item into a padded horizontal row built in code: a title that
 * takes the free width and a button at the end, with the item's background colour behind both. The
 * holder creates its views once, and bindView fills them on each bind. The button is wired only
 * when interaction implements SnippetRowClickListener and the button data has a click action. The
 * listener then receives that action, the item itself and a null rvType.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ColorUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType2Data

/**
 * Draws a title-and-button snippet ([ActionSnippetType2Data]) on its background colour. A tap on
 * the button goes to [interaction] when it hears snippet row taps, with the button's click action.
 */
class SnippetViewRenderer(
    private val interaction: Any? = null
) : UniversalViewRenderer<ActionSnippetType2Data, SnippetViewRenderer.ViewHolder>(ActionSnippetType2Data::class.java) {

    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {
        val title = ZTextView(parent.context)
        val button = ZButton(parent.context)

        init {
            val root = itemView as LinearLayout
            root.orientation = LinearLayout.HORIZONTAL
            root.gravity = Gravity.CENTER_VERTICAL
            root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
            val padding = parent.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            root.setPadding(padding, padding, padding, padding)
            // Width 0 with weight 1 gives the title whatever width the wrap-content button leaves,
            // so a long title wraps instead of pushing the button out of the row.
            root.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            root.addView(button, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { marginStart = padding })
        }
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(parent)

    override fun bindView(item: ActionSnippetType2Data, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.title.setTextData(ZTextData.create(type = 24, textData = item.titleData))
        holder.button.setButtonData(item.buttonData)
        // When the colour cannot be resolved, the background is set to transparent rather than
        // left alone, so a recycled view does not keep the colour of an earlier row.
        holder.itemView.setBackgroundColor(ColorUtils.resolve(holder.itemView.context, item.bgColor) ?: android.graphics.Color.TRANSPARENT)
        val listener = interaction as? SnippetRowClickListener
        val clickAction = item.buttonData?.clickAction
        // The listener is removed in this case because holders are reused; without it, a row with
        // no action would still fire the listener set for an earlier item.
        if (listener == null || clickAction == null) {
            holder.button.setOnClickListener(null)
        } else {
            // rvType is always passed as null here, because this renderer is given no list name.
            holder.button.setOnClickListener { listener.onSnippetClicked(clickAction, item, null) }
        }
    }
}
