/*
 * Builds each action row by reusing BaseSnippetVR's view holder for the image and texts and
 * placing a font icon after it in a horizontal layout. createViewHolder fixes the row width once,
 * from the span count. bindView then fills the texts, icon and background, and attaches or clears
 * the tap listener. Both steps run on recycled holders, so every bind resets the background and
 * the listener.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.utils.ColorUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType1Data

/**
 * Renders an action row ([ActionSnippetType1Data]): an image beside a title over a subtitle, with
 * an icon at its end, on the row's background and border colours. A tap on a row that has a click
 * action goes to [interaction]. With [spanCount] above 1 (rows inside a horizontal list) a row
 * takes that share of the list's width.
 */
open class ActionSnippetVR @JvmOverloads constructor(
    private val interaction: Interaction? = null,
    private val spanCount: Int = 0
) : UniversalViewRenderer<ActionSnippetType1Data, ActionSnippetVR.ViewHolder>(ActionSnippetType1Data::class.java) {

    /** Told when an action row is tapped. */
    interface Interaction {
        /**
         * Receives the same item that was bound; it is called only for rows whose clickAction is
         * non-null.
         */
        fun onActionSnippetClicked(data: ActionSnippetType1Data?)
    }

    /**
     * The inner row takes weight 1 with zero width, so it fills whatever space the end icon
     * leaves. Title style 24 is fixed here and does not come from a subclass.
     */
    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {
        val row: BaseSnippetVR.ViewHolder = BaseSnippetVR.ViewHolder(parent, 24)
        val rightIcon = ZIconFontTextView(parent.context)

        init {
            val root = itemView as LinearLayout
            root.orientation = LinearLayout.HORIZONTAL
            root.gravity = Gravity.CENTER_VERTICAL
            root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
            // These LinearLayout params replace the RecyclerView params that the inner holder set
            // on its own root.
            root.addView(row.itemView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            val padding = parent.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            root.addView(rightIcon, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { marginEnd = padding })
        }
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val holder = ViewHolder(parent)
        if (spanCount > 1) {
            // The width falls back from the renderer's viewWidth, to the parent's width (0 before
            // the parent is laid out), to the screen width. Example: 1080 px with spanCount 3
            // gives 360 px rows; integer division drops any remainder.
            val width = viewWidth.takeIf { it > 0 } ?: parent.width.takeIf { it > 0 }
                ?: parent.resources.displayMetrics.widthPixels
            holder.itemView.layoutParams = RecyclerView.LayoutParams(width / spanCount, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
        return holder
    }

    override fun bindView(item: ActionSnippetType1Data, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        val context = holder.itemView.context
        holder.row.bind(item.title, item.subtitle, item.image)
        holder.rightIcon.setIconData(item.rightIcon)
        // When both colours resolve to null, the background is set to null, which removes a
        // drawable left by a previously bound row.
        val bg = ColorUtils.resolve(context, item.bgColor)
        val border = ColorUtils.resolve(context, item.borderColor)
        holder.itemView.background = if (bg == null && border == null) null else GradientDrawable().apply {
            setColor(bg ?: android.graphics.Color.TRANSPARENT)
            cornerRadius = context.resources.getDimension(R.dimen.sushi_spacing_base)
            // The stroke is at least 1 px, so a point-five dimension that rounds to 0 still draws
            // a border.
            border?.let { setStroke(context.resources.getDimensionPixelSize(R.dimen.dimen_point_five).coerceAtLeast(1), it) }
        }
        // The listener is cleared and clickable is reset explicitly, because setting a listener
        // makes a view clickable and clearing it later does not undo that.
        if (item.clickAction == null || interaction == null) {
            holder.itemView.setOnClickListener(null)
            holder.itemView.isClickable = false
        } else {
            holder.itemView.setOnClickListener { interaction.onActionSnippetClicked(item) }
        }
    }

    /**
     * Returns the given view unchanged.
     */
    override fun getClickView(view: View?): View? = view
}
