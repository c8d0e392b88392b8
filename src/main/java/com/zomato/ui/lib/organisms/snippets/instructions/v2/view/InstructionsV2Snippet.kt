package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data

/**
 * The delivery instructions snippet (v2): its header title and subtitle, and the bottom button
 * of its bottom actions, shown only while the data asks for it. A tap on the button is tracked and
 * then reported with the snippet data.
 */
class InstructionsV2Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<DeliveryInstructionsV2Data> {

    /** Told when the bottom button of the instructions snippet is tapped. */
    interface Interaction {
        fun onInstructionsBottomButtonClicked(data: DeliveryInstructionsV2Data?, buttonData: ButtonData)
    }

    companion object {
        /** Tracks the tap on [buttonData], then tells the snippet's interaction. */
        @JvmStatic
        fun handleButtonClick(snippet: InstructionsV2Snippet, buttonData: ButtonData) {
            AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(buttonData)
            snippet.interaction?.onInstructionsBottomButtonClicked(snippet.data, buttonData)
        }
    }

    var data: DeliveryInstructionsV2Data? = null
        private set

    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val bottomButton = ZButton(context)

    init {
        orientation = VERTICAL
        listOf(titleView, subtitleView, bottomButton).forEach {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    override fun setData(data: DeliveryInstructionsV2Data?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val header = data.headerData
        titleView.setTextData(header?.title)
        subtitleView.setTextData(header?.subtitle ?: header?.noAudioSubtitle)
        val buttonData = data.bottomActions?.bottomButtonData
        if (data.shouldShowBottomButton && buttonData != null) {
            bottomButton.setButtonData(buttonData)
            bottomButton.setOnClickListener { handleButtonClick(this, buttonData) }
        } else {
            bottomButton.visibility = View.GONE
            bottomButton.setOnClickListener(null)
        }
    }
}
