package com.zomato.ui.lib.organisms.snippets.imagetext.v3type6

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.R
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V3ImageTextSnippetType6Data]: title, subtitle and button, with a shimmer that can run
 * over the button. A button click goes to [interaction] with the button's click action.
 */
class ImageTextType6ViewHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetType6Data> {

    /** Told when the button is clicked. */
    interface Interaction {
        fun onV3ImageTextSnippetType6ButtonClicked(clickAction: ActionItemData, data: V3ImageTextSnippetType6Data?)
    }

    var currentData: V3ImageTextSnippetType6Data? = null
        private set

    /** The snippet's button. */
    val button: ZButton
        get() = buttonView

    /** Holds the button and the shimmer sliding over it. */
    val buttonContainer = FrameLayout(context)
    val shimmerView = View(context)
    /** White fading in and out: the shimmer's colours from left to right. */
    val shimmerColors = intArrayOf(Color.TRANSPARENT, Color.argb(SHIMMER_ALPHA, 255, 255, 255), Color.TRANSPARENT)
    var shimmerAnimator: ObjectAnimator? = null

    init {
        removeView(buttonView)
        buttonContainer.addView(buttonView)
        buttonContainer.addView(shimmerView, FrameLayout.LayoutParams(resources.getDimensionPixelOffset(R.dimen.size_25), LayoutParams.MATCH_PARENT))
        shimmerView.visibility = View.GONE
        addView(buttonContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        buttonView.setOnClickListener {
            val button = currentData?.buttonData
            val clickAction = button?.clickAction ?: return@setOnClickListener
            if (button.disableClickTracking != true) {
                AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(button)
            }
            interaction?.onV3ImageTextSnippetType6ButtonClicked(clickAction, currentData)
        }
    }

    override fun setData(data: V3ImageTextSnippetType6Data?) {
        currentData = data
        shimmerAnimator?.cancel()
        shimmerView.visibility = View.GONE
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(null, data.titleData, data.subtitle1Data, data.buttonData, data.bgColor)
    }

    private companion object {
        const val SHIMMER_ALPHA = 120
    }
}
