package com.zomato.chatsdk.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.ErrorStateBannerData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ColorUtils

/**
 * Banner at the edge of a chat screen telling the user something went wrong, with a button to
 * retry. Its key (for example 100 for no network) tells the listener which problem to retry.
 */
class ErrorStateBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Told the key of the banner whose button was tapped. */
    interface Listener {
        fun onErrorStateAction(actionType: Int?)
    }

    /** Same as [Listener]. */
    interface BannerActionListener {
        fun onBannerActionClicked(state: Int?)
    }

    /** Told the whole banner that was tapped. */
    interface Interaction {
        fun onErrorBannerClicked(bannerData: ErrorStateBannerData?)
    }

    private val titleView = ZTextView(context)
    private val actionButton = ZButton(context)

    private var listener: Listener? = null
    private var bannerActionListener: BannerActionListener? = null
    private var interaction: Interaction? = null

    var bannerData: ErrorStateBannerData? = null
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        setPadding(padding, padding, padding, padding)
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(actionButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        actionButton.setOnClickListener {
            val key = bannerData?.key
            listener?.onErrorStateAction(key)
            bannerActionListener?.onBannerActionClicked(key)
            interaction?.onErrorBannerClicked(bannerData)
        }
    }

    fun setData(data: ErrorStateBannerData?) {
        bannerData = data
        titleView.setTextData(data?.titleData)
        actionButton.setButtonData(data?.rightButtonData)
        ColorUtils.resolve(context, data?.bgColor)?.let { setBackgroundColor(it) }
    }

    fun setInteraction(listener: Listener?) {
        this.listener = listener
    }

    fun setInteraction(listener: BannerActionListener?) {
        this.bannerActionListener = listener
    }

    fun setInteraction(interaction: Interaction?) {
        this.interaction = interaction
    }
}
