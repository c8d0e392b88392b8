/*
 * Turns a read receipts response into list rows and renders each row. itemsOf maps the server's
 * read events to ReadReceiptItemData, one row per event, parsing each timestamp to a Long. The
 * renderer then shows the picture, the name in a weighted middle column, and the formatted read
 * time at the end.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ReadReceiptsResponse
import com.zomato.chatsdk.chatuikit.helpers.ChatTimeUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.applyZTextDataDefaults
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * A row of the read receipts page: the reader's picture and name, and when they read the message.
 */
class ReadReceiptItemRenderer :
    UniversalViewRenderer<ReadReceiptItemRenderer.ReadReceiptItemData, ReadReceiptItemRenderer.ViewHolder>(ReadReceiptItemData::class.java) {

    /** One reader of a message. [readTime] is epoch millis, or null when the server sent none. */
    data class ReadReceiptItemData(
        val userName: String?,
        val photoUrl: String?,
        val readTime: Long?
    ) : UniversalRvData

    companion object {
        /**
         * The rows for the readers of a message; nothing while loading, on failure, or when the
         * server listed no reader. A timestamp that is not a number is left out.
         */
        @JvmStatic
        fun itemsOf(result: Pair<String, ChatCoreBaseResponse<ReadReceiptsResponse>>?): List<UniversalRvData> {
            // A null pair or a null response gives no rows.
            val response = result?.second ?: return emptyList()
            // Any status other than SUCCESS gives no rows.
            if (response.status != ChatCoreApiStatus.SUCCESS) return emptyList()
            // Null data, events or readEvents all give an empty list; otherwise each event makes
            // exactly one row, in the order the server sent them.
            return response.data?.events?.readEvents.orEmpty().map {
                // A timestamp such as "abc" gives a null readTime, but the row is still made.
                ReadReceiptItemData(it.userName, it.photoUrl, it.timestamp?.toLongOrNull())
            }
        }
    }

    class ViewHolder(
        val root: LinearLayout,
        val image: ImageView,
        val name: ZTextView,
        val time: ZTextView
    ) : RecyclerView.ViewHolder(root)

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val context: Context = parent.context
        val density = context.resources.displayMetrics.density
        val spacing = (12 * density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(spacing, spacing, spacing, spacing)
        }
        /**
         * 40dp in pixels, e.g. 80px at density 2.
         */
        val imageSize = (40 * density).toInt()
        val image = ZRoundedImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = LinearLayout.LayoutParams(imageSize, imageSize).apply { marginEnd = spacing }
        }
        val name = ZTextView(context).apply {
            // Zero width with weight 1 lets the name fill the free space and pushes the time to
            // the end of the row.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        }
        val time = ZTextView(context)
        root.addView(image)
        root.addView(name)
        root.addView(time)
        return ViewHolder(root, image, name, time)
    }

    override fun bindView(item: ReadReceiptItemData, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        // A null photoUrl passes null, which leaves it to loadImageOrHide.
        ViewUtils.loadImageOrHide(holder.image, item.photoUrl?.let { ImageData(url = it) })
        // The TextData is built even when userName is null.
        holder.name.applyZTextDataDefaults(ZTextData.getZTextData(22, TextData(item.userName)))
        // With no readTime no TextData is passed; otherwise the millis go to
        // ChatTimeUtils.formatTimestamp.
        holder.time.applyZTextDataDefaults(
            ZTextData.getZTextData(12, item.readTime?.let { TextData(ChatTimeUtils.formatTimestamp(it)) })
        )
    }
}
