/*
 * A round, clickable 52-size badge that shows either an icon-font glyph or an image, never both.
 */
package com.application.zomato.login.v2

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView

class CircularImageIconView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    private val iconTextView: ZIconFontTextView

    private val imageView: ZRoundedImageView

    init {
        // With this as root, inflate attaches the layout and returns this view, so view and the
        // later layoutParams refer to the badge itself.
        val view = inflate(context, R.layout.circular_image_icon_view, this)
        iconTextView = view.findViewById(R.id.iftv_icon)
        imageView = view.findViewById(R.id.iv_icon)

        val size = ResourceHelper.getDimensionPixelSize(R.dimen.size_52)
        view.layoutParams = LayoutParams(size, size)
        // Gives the badge a white fill with a size_100 corner radius and grey stroke and ripple
        // colours, which makes the square look circular.
        ViewUtils.setRoundedBackground(
            view,
            ResourceHelper.getColor(R.color.sushi_white),
            ResourceHelper.getDimension(R.dimen.size_100),
            ResourceHelper.getColor(R.color.sushi_grey_200),
            ResourceHelper.getColor(R.color.sushi_grey_300)
        )
        isClickable = true
        isFocusable = true
    }

    /**
     * Shows the glyph and removes the image from layout, the reverse of setImageDrawable;
     * whichever is called last wins.
     */
    fun setIconText(iconText: String) {
        iconTextView.text = iconText
        iconTextView.visibility = View.VISIBLE
        imageView.visibility = View.GONE
    }

    fun setImageDrawable(drawable: Drawable) {
        imageView.setImageDrawable(drawable)
        imageView.visibility = View.VISIBLE
        iconTextView.visibility = View.GONE
    }

}
