/*
 * Supplies the shared machinery behind the simple snippet renderers. Subclasses give only a Data
 * class that implements SnippetRowData and may override titleType. createViewHolder builds a
 * holder with that title style and, for horizontal lists, a fixed share of the width. bindView
 * fills the image and texts and decides whether the row is tappable.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/** The fields a row of a [BaseSnippetVR] shows: an image beside a title over a subtitle. */
interface SnippetRowData : UniversalRvData {
    /**
     * A null clickAction makes the row untappable, whatever listener the renderer has.
     */
    val title: TextData?
    val subtitle: TextData?
    val image: ImageData?
    val clickAction: ActionItemData?
}

/**
 * Base of the simple snippet renderers: the row shows [SnippetRowData] and reports taps to
 * [listener] with [rvType]. With [itemsPerScreen] above 1 (rows inside a horizontal list) a row
 * takes that share of the list's width.
 */
abstract class BaseSnippetVR<DATA : SnippetRowData>(
    type: Class<DATA>,
    private val listener: SnippetRowClickListener? = null,
    private val itemsPerScreen: Int = 1,
    private val rvType: String? = null
) : UniversalViewRenderer<DATA, BaseSnippetVR.ViewHolder>(type) {

    /** Text style (a ZTextData type) of the title; subclasses pick their own. */
    open val titleType: Int = 24

    /**
     * titleType is read here, so a subclass override takes effect for every holder this renderer
     * creates.
     */
    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val holder = ViewHolder(parent, titleType)
        if (itemsPerScreen > 1) {
            // The width is resolved as viewWidth, else the parent's width, else the screen width.
            // With itemsPerScreen 2 and 1080 px, each row is 540 px; with 1 or less, the holder
            // keeps the MATCH_PARENT set in its init.
            val width = viewWidth.takeIf { it > 0 } ?: parent.width.takeIf { it > 0 }
                ?: parent.resources.displayMetrics.widthPixels
            holder.itemView.layoutParams = RecyclerView.LayoutParams(
                width / itemsPerScreen, RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }
        return holder
    }

    override fun bindView(item: DATA, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.bind(item)
        // Recycled holders may carry the previous row's listener, so it is cleared and clickable
        // is reset to false; a non-null setOnClickListener makes the view clickable again.
        if (item.clickAction == null || listener == null) {
            holder.itemView.setOnClickListener(null)
            holder.itemView.isClickable = false
        } else {
            // The tap reports the row's action, the bound item and rvType.
            holder.itemView.setOnClickListener {
                listener?.onSnippetClicked(item.clickAction, item, rvType)
            }
        }
    }

    /** An image beside a title over a subtitle; each part is hidden when its data is null. */
    class ViewHolder(parent: ViewGroup, private val titleType: Int) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {
        private val image = ZRoundedImageView(parent.context)
        private val title = ZTextView(parent.context)
        private val subtitle = ZTextView(parent.context)

        init {
            val root = itemView as LinearLayout
            root.orientation = LinearLayout.HORIZONTAL
            root.gravity = Gravity.CENTER_VERTICAL
            root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
            val padding = parent.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            root.setPadding(padding, padding, padding, padding)
            val size = parent.resources.getDimensionPixelSize(R.dimen.size_32)
            // The image is a square of size_32 with a marginEnd equal to the padding.
            root.addView(image, LinearLayout.LayoutParams(size, size).apply { marginEnd = padding })
            val texts = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
            texts.addView(title)
            texts.addView(subtitle)
            // Zero width with weight 1 lets the text column take the rest of the row.
            root.addView(texts, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }

        /**
         * Used by bindView; ActionSnippetVR calls the three-argument form directly.
         */
        fun bind(item: SnippetRowData) = bind(item.title, item.subtitle, item.image)

        fun bind(titleData: TextData?, subtitleData: TextData?, imageData: ImageData?) {
            title.setTextData(ZTextData.create(type = titleType, textData = titleData))
            // The subtitle style is always 13, whatever the subclass sets for the title.
            subtitle.setTextData(ZTextData.create(type = 13, textData = subtitleData))
            image.setImageData(imageData)
            // Visibility follows only imageData being null; it is reset on every bind, so recycled
            // rows never keep a stale state.
            image.visibility = if (imageData == null) View.GONE else View.VISIBLE
        }
    }
}
