package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.helpers.ActivityHelper
import com.zomato.chatsdk.chatuikit.helpers.ChatUiHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.utils.IconViewUtils
import com.zomato.zimageloader.ZImageLoader

/**
 * The information banner on top of the chat and callback screens: a picture, or an icon when
 * there is no picture, beside the message, on the banner's background colour. bannerData keeps
 * the data last set, for the banner's tracking.
 */
class TopInfoBannerSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var bannerData: TopInfoBannerData? = null
        private set

    private val imageView = ImageView(context)
    private val iconView = ZIconFontTextView(context)
    private val messageView = ZTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setPadding(padding, padding, padding, padding)
        val imageSize = resources.getDimensionPixelSize(R.dimen.size_32)
        addView(imageView, LayoutParams(imageSize, imageSize))
        addView(iconView)
        val messageParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        messageParams.marginStart = resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
        addView(messageView, messageParams)
    }

    /** A null banner clears the data and hides the picture, icon and message. */
    fun setData(data: TopInfoBannerData?) {
        bannerData = data
        val imageUrl = data?.image?.url
        if (!imageUrl.isNullOrEmpty()) {
            imageView.visibility = View.VISIBLE
            ZImageLoader.loadImage(imageView, imageUrl, 5)
            iconView.visibility = View.GONE
        } else {
            imageView.visibility = View.GONE
            if (data?.icon != null) {
                iconView.visibility = View.VISIBLE
                IconViewUtils.setIconData(iconView, ZIconData.fromIconData(data.icon))
            } else {
                iconView.visibility = View.GONE
            }
        }
        ActivityHelper.setTextData(messageView, data?.message)
        ChatUiHelper.setBackgroundWithStroke(this, data?.backgroundColor, 0, null)
    }
}
