/*
 * Feeds a RecyclerView grid from a list of MediaItem. getItemViewType picks camera, media or
 * filler for each item, onCreateViewHolder builds each kind of cell in code as an itemSize square
 * FrameLayout, and onBindViewHolder fills only media cells. Selection state lives on each Photo; a
 * tap asks listener, and the cell is redrawn only when listener reports a change.
 */
package com.zomato.android.zmediakit.photos.photos.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zmediakit.photos.photos.model.HeaderItem
import com.zomato.android.zmediakit.photos.photos.model.MediaItem
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.android.zmediakit.photos.photos.viewmodel.PickerHolder
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.zimageloader.ZImageLoader

/**
 * The media picker's grid: the camera cell (a [HeaderItem]), one square cell per picture or video,
 * and empty fillers. Cells are [itemSize] pixels square. A tap on a picture goes to [listener],
 * which toggles its selection; the camera cell opens the camera.
 */
class ItemHost : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Side of every cell in pixels, read when a cell is created; cells made before it is set keep
     * their old size, and at 0 they have no size.
     */
    var itemSize: Int = 0
    var listener: PickerHolder? = null
    private val items = ArrayList<MediaItem>()

    /** What the camera cell reports back to: the picker's view model holder. */
    val viewModelHandle: PickerHolder?
        get() = listener

    /**
     * Copies the list, so later changes to the caller's list don't reach the grid; a null list
     * empties it. Every cell is then redrawn.
     */
    fun setItems(list: List<MediaItem>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Throws for a position outside the current items.
     */
    fun getItem(position: Int): MediaItem = items[position]

    override fun getItemCount(): Int = items.size

    /**
     * Any item that is neither a HeaderItem nor a Photo becomes an empty filler cell.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is HeaderItem -> TYPE_CAMERA
        is Photo -> TYPE_MEDIA
        else -> TYPE_FILLER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val cell = FrameLayout(context)
        cell.layoutParams = RecyclerView.LayoutParams(itemSize, itemSize)
        // Filler cells get no content and no click handling.
        when (viewType) {
            TYPE_CAMERA -> {
                cell.setBackgroundColor(Color.BLACK)
                val icon = ZIconFontTextView(context)
                icon.text = CAMERA_ICON
                icon.setTextColor(Color.WHITE)
                cell.addView(icon, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
                // The click listener is given this adapter rather than a photo.
                cell.setOnClickListener(CameraClickListener(this))
            }
            TYPE_MEDIA -> {
                val image = ImageView(context)
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                // The image must stay the first child and the tick the second, because
                // onBindViewHolder finds them by index.
                cell.addView(image, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                val tick = ZIconFontTextView(context)
                tick.text = TICK_ICON
                tick.setTextColor(Color.WHITE)
                cell.addView(tick, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
            }
        }
        return object : RecyclerView.ViewHolder(cell) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Camera and filler cells return here and keep what onCreateViewHolder gave them.
        val photo = items[position] as? Photo ?: return
        val cell = holder.itemView as FrameLayout
        val image = cell.getChildAt(0) as ImageView
        ZImageLoader.loadThumbnail(photo.imageUri, image)
        // A picked cell is dimmed and ticked.
        image.alpha = if (photo.isSelected) 0.6f else 1f
        cell.getChildAt(1).visibility = if (photo.isSelected) View.VISIBLE else View.GONE
        // Set again on each bind, so a recycled cell acts on the photo it now shows.
        cell.setOnClickListener {
            // The position is read at tap time, and NO_POSITION while the item is being removed
            // makes the tap do nothing.
            val index = holder.adapterPosition
            // With no listener, or a false result, the cell stays as drawn.
            if (index != RecyclerView.NO_POSITION && listener?.onMediaClicked(photo) == true) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * The view types returned by getItemViewType.
     */
    companion object {
        const val TYPE_CAMERA = 0
        const val TYPE_MEDIA = 1
        const val TYPE_FILLER = 2
        private const val CAMERA_ICON = "\ue905"
        private const val TICK_ICON = "\ue93a"
    }
}
