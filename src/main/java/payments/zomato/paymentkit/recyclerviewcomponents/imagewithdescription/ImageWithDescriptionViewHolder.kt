/*
 * Binds an ImageWithDescriptionItem to a horizontal row built in code. create lays out a
 * fixed-size image beside a weighted column holding the title above the description. bind fills
 * these views, hides each part that has nothing to show, and sends row taps to the Interaction.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zomato.zimageloader.ZImageLoader

/**
 * Draws an [ImageWithDescriptionItem]: the image on the left, the title and the description beside
 * it (each hidden when empty). A tap on the row goes to the [Interaction].
 */
class ImageWithDescriptionViewHolder(
    itemView: View,
    private val imageView: ImageView,
    private val titleView: TextView,
    private val descriptionView: TextView
) : RecyclerView.ViewHolder(itemView) {

    /** Told when the user taps a row. */
    interface Interaction {
        fun onItemClicked(item: ImageWithDescriptionItem)
    }

    fun bind(item: ImageWithDescriptionItem, interaction: Interaction?) {
        // With no URL the image is hidden, not loaded; an empty string counts as no URL.
        if (item.imageUrl.isNullOrEmpty()) {
            imageView.visibility = View.GONE
        } else {
            // Set back to VISIBLE because a recycled holder may have hidden the image for an
            // earlier item.
            imageView.visibility = View.VISIBLE
            ZImageLoader.loadImage(item.imageUrl, imageView)
        }
        titleView.text = item.title
        titleView.visibility = if (item.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        descriptionView.text = item.description
        descriptionView.visibility = if (item.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Replaces any earlier listener. With a null interaction the row stays clickable but a tap
        // does nothing.
        itemView.setOnClickListener { interaction?.onItemClicked(item) }
    }

    companion object {
        /** A row view for [parent]'s list. */
        @JvmStatic
        fun create(parent: ViewGroup): ImageWithDescriptionViewHolder {
            val context = parent.context
            val metrics = context.resources.displayMetrics
            // 16 dp is used for the side padding and for the gap after the image. Half of it is
            // the top and bottom padding: at density 3.0, 48 px sides and 24 px top and bottom.
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, metrics).toInt()
            // The image is a 40 dp square, and FIT_CENTER scales the picture to fit inside it
            // without cropping.
            val imageSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, metrics).toInt()
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(padding, padding / 2, padding, padding / 2)
            }
            val image = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
            row.addView(image, LinearLayout.LayoutParams(imageSize, imageSize).apply { marginEnd = padding })
            val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            val title = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f) }
            val description = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f) }
            texts.addView(title)
            texts.addView(description)
            // Width 0 with weight 1 gives the text column all the width left after the image and
            // its margin.
            row.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            return ImageWithDescriptionViewHolder(row, image, title, description)
        }
    }
}
