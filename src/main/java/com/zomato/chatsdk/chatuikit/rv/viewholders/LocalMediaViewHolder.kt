package com.zomato.chatsdk.chatuikit.rv.viewholders

import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.ui.atomiclib.atom.ZTextView
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * One picked picture or video in the media picker grid: its thumbnail and, for a video, its length.
 * A tap hands the item to the interaction.
 */
class LocalMediaViewHolder(
    private val container: FrameLayout,
    val interaction: Interaction?
) : RecyclerView.ViewHolder(container) {

    /**
     * Told when a media item is tapped. Screens name the callback either way:
     * onLocalMediaItemClicked passes it on to onMediaClicked.
     */
    interface Interaction {
        fun onLocalMediaItemClicked(data: LocalMediaItemData) = onMediaClicked(data)

        fun onMediaClicked(data: LocalMediaItemData) {}
    }

    private val thumbnail = ImageView(container.context)
    private val durationView = ZTextView(container.context)

    var data: LocalMediaItemData? = null
        private set

    init {
        thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
        container.addView(
            thumbnail,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        container.addView(
            durationView,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.END
            )
        )
        container.setOnClickListener {
            data?.let { interaction?.onLocalMediaItemClicked(it) }
        }
    }

    fun bind(item: LocalMediaItemData?) {
        data = item
        if (item == null) {
            thumbnail.setImageDrawable(null)
            durationView.visibility = View.GONE
            return
        }
        thumbnail.setImageURI(Uri.parse(item.uri))
        val duration = item.duration
        if (item.mediaType == LocalMediaType.VIDEO && duration != null) {
            durationView.visibility = View.VISIBLE
            durationView.text = formatDuration(duration)
        } else {
            durationView.visibility = View.GONE
        }
    }

    /** m:ss for a length in millis. */
    private fun formatDuration(millis: Long): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
        return String.format(Locale.US, "%d:%02d", minutes, seconds)
    }
}
