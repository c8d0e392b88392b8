package com.zomato.ui.lib.organisms.snippets.planwidget.type4

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.library.zomato.ordering.utils.AppUtils
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Plan widget type 4: a membership plan card in the cart with an image, title, subtitle and a
 * button on the right, over a bottom row with a text and a right button. The buttons' actions go
 * to [listener]. While the plan's price is being refreshed
 * ([PlanWidgetSnippetDataType4.getShouldShowShimmer]) the texts are dimmed, the buttons are
 * disabled and [overlayView] covers [contentLayout].
 */
class PlanWidgetType4View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: ActionListener? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<PlanWidgetSnippetDataType4> {

    /** Taps inside the plan widget. */
    interface ActionListener {
        /** The button at the bottom right was tapped. */
        fun onBottomRightButtonClicked(actionItemData: ActionItemData?)

        /** A button of one of the widget's sub items was tapped. */
        fun onSubItemButtonClicked(actionItemData: ActionItemData?)
    }

    var data: PlanWidgetSnippetDataType4? = null
        private set

    private val imageView = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val button = ZButton(context)
    private val bottomTitleView = ZTextView(context)
    private val bottomRightButton = ZButton(context)

    /** The card's rows; [overlayView] is sized to it. */
    val contentLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    /** Covers the content while the shimmer shows. */
    val overlayView = View(context).apply {
        setBackgroundColor(OVERLAY_COLOR)
        visibility = View.GONE
    }

    init {
        val base = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        contentLayout.setPadding(base, base, base, base)
        val size = ViewUtils.dpToPx(IMAGE_SIZE_DP)
        val topRow = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        topRow.addView(imageView, LinearLayout.LayoutParams(size, size).apply { marginEnd = base })
        val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        texts.addView(titleView)
        texts.addView(subtitleView)
        topRow.addView(texts, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        topRow.addView(button, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = base })
        val bottomRow = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        bottomRow.addView(bottomTitleView, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        bottomRow.addView(bottomRightButton, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        contentLayout.addView(topRow, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        contentLayout.addView(bottomRow, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(contentLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(overlayView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        button.setOnClickListener { listener?.onBottomRightButtonClicked(data?.getButtonData()?.clickAction) }
        bottomRightButton.setOnClickListener {
            val rightButton = data?.getBottomContainer()?.getRightButton()
            AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(rightButton)
            listener?.onBottomRightButtonClicked(rightButton?.clickAction)
        }
    }

    override fun setData(data: PlanWidgetSnippetDataType4?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        ViewUtils.loadImageOrHide(imageView, data.getImageData())
        titleView.setTextData(ZTextData.create(type = TITLE_TYPE, textData = data.getTitleData()))
        subtitleView.setTextData(ZTextData.create(type = SUBTITLE_TYPE, textData = data.getSubtitleData()))
        button.setButtonData(data.getButtonData())
        bottomTitleView.setTextData(data.getBottomContainer()?.getTitleData())
        bottomRightButton.setButtonData(data.getBottomContainer()?.getRightButton())
        setShimmer(data.getShouldShowShimmer() == true)
    }

    /** Dims the card and blocks its button while the plan is being refreshed. */
    fun setShimmer(show: Boolean) {
        val textAlpha = if (show) SHIMMER_ALPHA else 1f
        titleView.alpha = textAlpha
        subtitleView.alpha = textAlpha
        bottomTitleView.alpha = textAlpha
        button.isEnabled = !show
        bottomRightButton.isEnabled = !show
        overlayView.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            overlayView.layoutParams = overlayView.layoutParams?.apply { height = LayoutParams.MATCH_PARENT }
        }
    }

    private companion object {
        const val IMAGE_SIZE_DP = 40
        const val TITLE_TYPE = 24
        const val SUBTITLE_TYPE = 13
        const val SHIMMER_ALPHA = 0.4f
        const val OVERLAY_COLOR = 0x66FFFFFF.toInt()
    }
}
