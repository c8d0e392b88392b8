/*
 * Shows a feed post's header as one row: a round image, then the title and subtitle stacked in a
 * column that takes the rest of the width. The views are built once in init. setData keeps the
 * data and fills the views, hiding the image or subtitle when its string is null or empty. The
 * click handler reads the stored data only when tapped, so a tap reports whatever setData last
 * received, which may be null. The listener can be set before or after the data.
 */
package com.zomato.ui.android.snippets.feed

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The header of a feed post: the poster's image, name and a subtitle (such as the time of the
 * post). A tap on it goes to the [Listener].
 */
open class FeedHeaderSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Hears taps on a feed post's header. */
    interface Listener {
        fun onFeedHeaderClicked(data: FeedHeaderSnippetData?)
    }

    /** What a feed post's header shows. */
    class FeedHeaderSnippetData : Serializable {
        @SerializedName("title") @Expose
        var title: String? = null

        @SerializedName("subtitle") @Expose
        var subtitle: String? = null

        @SerializedName("image_url") @Expose
        var imageUrl: String? = null

        @SerializedName("deeplink") @Expose
        var deeplink: String? = null
    }

    var listener: Listener? = null
    var data: FeedHeaderSnippetData? = null
        private set

    private val imageView = ImageView(context)
    private val titleView = TextView(context)
    private val subtitleView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // This converts 40dp to pixels, so at density 2.0 the image is 80×80 px.
        val size = (40 * resources.displayMetrics.density).toInt()
        addView(imageView, LayoutParams(size, size))
        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, 0, 0, 0)
            addView(titleView)
            addView(subtitleView)
        }
        // A width of 0 with weight 1 lets the text column fill the space the image leaves.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // The data is read at tap time, not captured here, so later setData calls are picked up.
        setOnClickListener { listener?.onFeedHeaderClicked(data) }
    }

    fun setData(data: FeedHeaderSnippetData?) {
        this.data = data
        titleView.text = data?.title
        subtitleView.text = data?.subtitle
        // GONE takes no space, so a post without a subtitle shows its title alone.
        subtitleView.visibility = if (data?.subtitle.isNullOrEmpty()) GONE else VISIBLE
        if (data?.imageUrl.isNullOrEmpty()) {
            imageView.visibility = GONE
        } else {
            imageView.visibility = VISIBLE
            // The image is loaded into the view and cropped to a circle.
            Glide.with(imageView).load(data?.imageUrl).circleCrop().into(imageView)
        }
    }
}
