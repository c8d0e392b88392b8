package com.zomato.ui.lib.organisms.snippets.planwidget.type4

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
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
 * button on the right. The button's action goes to [listener]. While the plan's price is being
 * refreshed ([PlanWidgetSnippetDataType4.getShouldShowShimmer]) the texts are dimmed and the
 * button is disabled.
 */
class PlanWidgetType4View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: ActionListener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<PlanWidgetSnippetDataType4> {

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

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val base = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setPadding(base, base, base, base)
        val size = ViewUtils.dpToPx(IMAGE_SIZE_DP)
        addView(imageView, LayoutParams(size, size).apply { marginEnd = base })
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(titleView)
        texts.addView(subtitleView)
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = base })
        button.setOnClickListener { listener?.onBottomRightButtonClicked(data?.getButtonData()?.clickAction) }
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
        setShimmer(data.getShouldShowShimmer() == true)
    }

    /** Dims the card and blocks its button while the plan is being refreshed. */
    fun setShimmer(show: Boolean) {
        val textAlpha = if (show) SHIMMER_ALPHA else 1f
        titleView.alpha = textAlpha
        subtitleView.alpha = textAlpha
        button.isEnabled = !show
    }

    private companion object {
        const val IMAGE_SIZE_DP = 40
        const val TITLE_TYPE = 24
        const val SUBTITLE_TYPE = 13
        const val SHIMMER_ALPHA = 0.4f
    }
}
