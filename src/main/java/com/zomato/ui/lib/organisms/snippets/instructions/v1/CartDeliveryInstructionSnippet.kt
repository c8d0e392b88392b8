package com.zomato.ui.lib.organisms.snippets.instructions.v1

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * The delivery instruction snippet of the cart: title and subtitles over the bottom button. A tap
 * on the button disables it while [interaction] handles the click, then [resetState] enables it
 * again; the click is tracked unless the button turns tracking off.
 */
class CartDeliveryInstructionSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<CartDeliveryInstructionData> {

    /** Told when the bottom button is tapped. */
    interface Interaction {
        fun onInstructionButtonClicked(data: CartDeliveryInstructionData?, clickAction: ActionItemData?)
    }

    var data: CartDeliveryInstructionData? = null
        private set

    private val title = ZTextView(context)
    private val subtitle1 = ZTextView(context)
    private val subtitle2 = ZTextView(context)
    private val bottomButton = ZButton(context)

    init {
        orientation = VERTICAL
        listOf(title, subtitle1, subtitle2, bottomButton).forEach {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        bottomButton.setOnClickListener {
            val buttonData = data?.bottomButton ?: return@setOnClickListener
            bottomButton.isEnabled = false
            interaction?.onInstructionButtonClicked(data, buttonData.clickAction)
            resetState()
            if (!buttonData.disableClickTracking()) {
                AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(buttonData)
            }
        }
    }

    override fun setData(data: CartDeliveryInstructionData?) {
        this.data = data
        visibility = if (data == null) View.GONE else View.VISIBLE
        title.setTextData(data?.title)
        subtitle1.setTextData(data?.subtitle1)
        subtitle2.setTextData(data?.subtitle2)
        bottomButton.setButtonData(data?.bottomButton)
        resetState()
    }

    /** Enables the bottom button again after a click was handled. */
    fun resetState() {
        bottomButton.isEnabled = true
    }
}
