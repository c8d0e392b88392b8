package com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * An image card (image text v3 type 19): the image fills the card, with its image filter applied;
 * a tap reports the card's data to [clickListener].
 */
class ZV3ImageTextSnippetType19 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val clickListener: SnippetClickListener? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetDataType19> {

    /** The data last bound; taps before the first bind do nothing. */
    @set:JvmName("updateData") var data: V3ImageTextSnippetDataType19? = null

    val imageView: ZRoundedImageView = ZRoundedImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setOnClickListener { data?.let { clickListener?.onZV3ImageTextSnippetType19Clicked(it) } }
    }

    /** Null data is ignored. The image loads once the card has been laid out at its new size. */
    override fun setData(item: V3ImageTextSnippetDataType19?) {
        item ?: return
        data = item
        post { bindData(this, item) }
    }

    companion object {
        /** Loads [data]'s image into [view] (cleared when there is none), then applies its filter. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun bindData(view: ZV3ImageTextSnippetType19, data: V3ImageTextSnippetDataType19) {
            val imageData = data.imageData
            val url = imageData?.url
            if (imageData == null || url.isNullOrEmpty()) {
                view.imageView.setImageDrawable(null)
                return
            }
            // The target takes any resource; Glide hands it the loaded Drawable.
            val target = ImageFilterTarget(view.imageView, imageData) as Target<Drawable>
            Glide.with(view.imageView).load(url).into(target)
        }
    }
}
