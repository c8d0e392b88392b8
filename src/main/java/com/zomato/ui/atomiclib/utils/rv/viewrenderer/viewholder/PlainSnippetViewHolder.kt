/*
 * Builds a list row in code, with no layout file. A vertical LinearLayout is the item view, and
 * the constructor adds four children once, in fixed order: image, title, subtitle and button. For
 * each item, bind fills those children and then sets or clears the row's click listener, so a
 * recycled holder never keeps the previous item's tap handler.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.loadImageData

/**
 * A plain row built in code: an image, a title, a subtitle and a button, one under the other
 * (each hidden when it has no data), for renderers whose rows need no layout of their own.
 */
class PlainSnippetViewHolder(parent: ViewGroup, centered: Boolean = false) :
    RecyclerView.ViewHolder(LinearLayout(parent.context)) {

    val container = itemView as LinearLayout
    val imageView = ImageView(parent.context).apply { adjustViewBounds = true }
    val titleView = ZTextView(parent.context)
    val subtitleView = ZTextView(parent.context)
    val button = ZButton(parent.context)

    init {
        // This is 16 dp in pixels. At density 2.0 it gives 32 px on the sides and 16 px at the top
        // and bottom.
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        container.orientation = LinearLayout.VERTICAL
        container.gravity = if (centered) Gravity.CENTER_HORIZONTAL else Gravity.START
        container.setPadding(padding, padding / 2, padding, padding / 2)
        // These are RecyclerView layout params because the row goes straight into the list: full
        // width, with height following the children.
        container.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        )
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        // Children are added in display order. Each takes only its own size, and the container's
        // gravity places it at the start or the centre.
        container.addView(imageView, LinearLayout.LayoutParams(wrap, wrap))
        container.addView(titleView, LinearLayout.LayoutParams(wrap, wrap))
        container.addView(subtitleView, LinearLayout.LayoutParams(wrap, wrap))
        container.addView(button, LinearLayout.LayoutParams(wrap, wrap))
    }

    /** Shows the parts given; [onClick], when set, hears taps on the row. */
    fun bind(
        image: ImageData? = null,
        title: TextData? = null,
        subtitle: TextData? = null,
        buttonData: ButtonData? = null,
        onClick: (() -> Unit)? = null
    ) {
        // GONE removes the image's space, and the image is loaded only when there is one to show.
        imageView.visibility = if (image == null) View.GONE else View.VISIBLE
        if (image != null) imageView.loadImageData(image, null)
        titleView.setTextData(title)
        subtitleView.setTextData(subtitle)
        button.setButtonData(buttonData)
        if (onClick != null) {
            itemView.setOnClickListener { onClick() }
        } else {
            // setOnClickListener marks a view clickable even when passed null, so clickable is
            // turned off just after it.
            itemView.setOnClickListener(null)
            itemView.isClickable = false
        }
    }
}
