/*
 * Shows a toast item as a rounded image beside a title and subtitle, laid out in code. The view
 * starts hidden. setData with null hides it. Otherwise setData fills the image, both texts and the
 * background from the item.
 */
package com.zomato.library.mediakit.reviews.writereview.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.zomato.library.mediakit.reviews.api.model.ReviewToastSectionItemData
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.UiUtils

/** A toast of the write-review page: its image beside its title and subtitle, on its background colour. */
class ReviewToastSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val image = ZRoundedImageView(context)
    private val title = ZTextView(context)
    private val subtitle = ZTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 12 dp in pixels, used around the view and as the gap between image and texts, e.g.
        // density 3.0 gives 36 px.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        val size = (32 * resources.displayMetrics.density).toInt()
        addView(image, LayoutParams(size, size))
        addView(LinearLayout(context).apply {
            orientation = VERTICAL
            setPadding(padding, 0, 0, 0)
            addView(title)
            addView(subtitle)
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        visibility = View.GONE
    }

    fun setData(data: ReviewToastSectionItemData?) {
        if (data == null) {
            visibility = View.GONE
            return
        }
        image.setImageData(data.image)
        title.setTextData(ZTextData.create(24, data.title))
        subtitle.setTextData(ZTextData.create(13, data.subtitle))
        // When bgColor yields no colour, the background set earlier stays.
        UiUtils.getColorFromData(context, data.bgColor)?.let { setBackgroundColor(it) }
    }
}
