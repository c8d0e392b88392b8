package com.zomato.library.editiontsp.misc.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.action.DeeplinkActionData

/**
 * The two action buttons of an edition page option (primary and secondary). A tap goes to
 * [Listener]; a primary button that opens a deeplink is reported as such, so the page can open
 * its own screens for it.
 */
class EditionOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onPrimaryButtonClicked(buttonData: ButtonData?)
        fun onSecondaryButtonClicked(buttonData: ButtonData?)
        fun onDeeplinkButtonClicked(buttonData: ButtonData?)

        /** A tap on the option as a whole acts as a tap on its primary button. */
        fun onOptionClicked(option: ButtonData?) = onPrimaryButtonClicked(option)
    }

    var listener: Listener? = null

    private val primaryButton = ZButton(context)
    private val secondaryButton = ZButton(context)
    private var primaryData: ButtonData? = null

    /** The option shown: its primary button. */
    val option: ButtonData?
        get() = primaryData
    private var secondaryData: ButtonData? = null

    init {
        orientation = HORIZONTAL
        addView(secondaryButton, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(primaryButton, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        primaryButton.setOnClickListener {
            if (primaryData?.clickAction?.actionData is DeeplinkActionData) {
                listener?.onDeeplinkButtonClicked(primaryData)
            } else {
                listener?.onPrimaryButtonClicked(primaryData)
            }
        }
        secondaryButton.setOnClickListener { listener?.onSecondaryButtonClicked(secondaryData) }
    }

    fun setData(primary: ButtonData?, secondary: ButtonData?) {
        primaryData = primary
        secondaryData = secondary
        primaryButton.setButtonData(primary)
        secondaryButton.setButtonData(secondary)
    }
}
