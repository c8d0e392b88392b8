package com.zomato.restaurantkit.newRestaurant.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.zimageloader.ZImageLoader

/**
 * One page of a restaurant's menu: the page's picture, fitted to the view, with a call button over
 * its bottom edge that the menu viewer shows and hides (hidden a while after the page opens).
 */
class ZMenuImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val imageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
        adjustViewBounds = true
    }

    val callButton = ZButton(context)

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(callButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        callButton.visibility = View.GONE
    }

    /** Loads the menu page at [url]. */
    fun setImageUrl(url: String?) {
        ZImageLoader.loadImage(url, imageView)
    }

    fun setCallButtonShown(shown: Boolean) {
        callButton.visibility = if (shown) View.VISIBLE else View.GONE
    }
}
