package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatuikit.helpers.ActivityHelper
import com.zomato.chatsdk.chatuikit.init.ChatSdkUiConfig
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The banner under the chat: its lines of text above one button, on the banner's background
 * colour. A tap on the button gives haptic feedback and hands the button's action to the
 * interaction (null when the banner or its button has none).
 */
class BottomActionBannerSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Interaction {
        /** The button was tapped; [data] is its chat action, or null. */
        fun onButtonClicked(data: Any?)

        /** The same tap, with the action typed. */
        fun onActionClicked(action: ChatBaseAction?) = onButtonClicked(action)
    }

    var data: BottomActionBannerData? = null
        private set

    var interaction: Interaction? = null
        private set

    private val labelsContainer = LinearLayout(context)
    private val button = ZButton(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val padding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setPadding(padding, padding, padding, padding)
        labelsContainer.orientation = VERTICAL
        addView(labelsContainer)
        addView(button)
        button.setOnClickListener { view ->
            ActivityHelper.performHapticFeedback(view)
            interaction?.onActionClicked(data?.actionableButton?.action)
        }
    }

    fun setInteraction(interaction: Interaction?) {
        this.interaction = interaction
    }

    /** Shows one line per label and the button; a null banner shows nothing. */
    fun setData(data: BottomActionBannerData?) {
        this.data = data
        labelsContainer.removeAllViews()
        data?.labels?.forEach { label ->
            val labelView = ZTextView(context)
            labelView.setTextData(label)
            labelsContainer.addView(labelView)
        }
        button.setButtonData(data?.actionableButton?.buttonData)
        ChatSdkUiConfig.getColor(data?.backgroundColor)?.let { setBackgroundColor(it) }
        visibility = if (data == null) View.GONE else View.VISIBLE
    }
}
