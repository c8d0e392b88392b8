package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.ExpandableBannerViewData
import com.zomato.chatsdk.chatuikit.helpers.ActivityHelper
import com.zomato.chatsdk.chatuikit.helpers.ChatUiHelper
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The banner on top of the chat and new-ticket screens: a header (title and subtitle) and a body.
 * An expandable banner starts collapsed and a tap on it shows or hides the body; a banner that is
 * not expandable always shows its body. trackingMetaData, when set, is added to the banner's
 * visibility events.
 */
class ExpandableBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var trackingMetaData: HashMap<String, String>? = null

    var data: ExpandableBannerViewData? = null
        private set

    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val bodyView = ZTextView(context)

    var isExpanded = false
        private set

    init {
        orientation = VERTICAL
        val padding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setPadding(padding, padding, padding, padding)
        addView(titleView)
        addView(subtitleView)
        addView(bodyView)
        setOnClickListener { toggleExpansion(this) }
    }

    fun setData(data: ExpandableBannerViewData?) {
        this.data = data
        ActivityHelper.setTextData(titleView, data?.title)
        ActivityHelper.setTextData(subtitleView, data?.subtitle)
        ActivityHelper.setTextData(bodyView, data?.body)
        ChatUiHelper.setBackgroundWithStroke(
            this,
            data?.bgColor,
            resources.getDimensionPixelSize(R.dimen.sushi_corner_radius),
            data?.borderColor
        )
        isExpanded = data?.isExpandable != true
        updateBody()
    }

    private fun updateBody() {
        bodyView.visibility = if (isExpanded && data?.body != null) View.VISIBLE else View.GONE
    }

    companion object {
        /** Shows or hides the body; a banner that is not expandable is left as it is. */
        @JvmStatic
        fun toggleExpansion(banner: ExpandableBanner) {
            if (banner.data?.isExpandable != true) return
            banner.isExpanded = !banner.isExpanded
            banner.updateBody()
        }
    }
}
