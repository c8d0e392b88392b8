/*
 * Renders a single full-width button per row. createViewHolder always sets the row's layout
 * params, giving either a fraction of the list width or MATCH_PARENT. bindView applies the button
 * data and wires the tap only when the button carries a clickAction and a listener exists.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * Renders [Data] rows: one full-width button from the row's button data. A tap on a button that
 * has a click action goes to [listener]. With [itemsPerScreen] above 1 (rows inside a horizontal
 * list) a row takes that share of the list's width.
 */
class ButtonSnippetVR(
    private val listener: SnippetRowClickListener? = null,
    private val itemsPerScreen: Int = 1
) : UniversalViewRenderer<ButtonSnippetVR.Data, ButtonSnippetVR.ViewHolder>(Data::class.java) {

    /**
     * Gson reads only the button key; the tap action sits inside ButtonData, not at the row level.
     */
    data class Data(
        @SerializedName("button") @Expose val button: ButtonData? = null
    ) : UniversalRvData

    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(FrameLayout(parent.context)) {
        val button = ZButton(parent.context)

        init {
            val padding = parent.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            // The padding goes on the frame, so the button sits inset by sushi_spacing_base on all
            // sides.
            itemView.setPadding(padding, padding, padding, padding)
            (itemView as FrameLayout).addView(button, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ))
        }
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val holder = ViewHolder(parent)
        // Unlike the base renderer, the params are set in both branches. Example: itemsPerScreen 3
        // with a 900 px parent gives 300 px; 1 gives MATCH_PARENT.
        val width = if (itemsPerScreen > 1) {
            (viewWidth.takeIf { it > 0 } ?: parent.width.takeIf { it > 0 }
                ?: parent.resources.displayMetrics.widthPixels) / itemsPerScreen
        } else {
            RecyclerView.LayoutParams.MATCH_PARENT
        }
        holder.itemView.layoutParams = RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT)
        return holder
    }

    override fun bindView(item: Data, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.button.setButtonData(item.button)
        // The listener is set on the button, not on the row, and reports the action with this item
        // and a null rvType.
        val action = item.button?.clickAction
        if (action == null || listener == null) {
            holder.button.setOnClickListener(null)
        } else {
            holder.button.setOnClickListener { listener.onSnippetClicked(action, item, null) }
        }
    }
}
