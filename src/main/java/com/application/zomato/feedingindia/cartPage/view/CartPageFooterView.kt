package com.application.zomato.feedingindia.cartPage.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.activities.ViewClickDispatcher
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * The footer of the donation cart page: its [actionButton] (pay / donate). While the footer sits
 * on a bottom sheet ([bottomSheet] set), a tap anywhere on the footer is a tap on the button.
 */
class CartPageFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val actionButton: ZButton = ZButton(context)

    /** The bottom sheet the footer is shown on; null while it is shown on the page itself. */
    var bottomSheet: View? = null

    init {
        addView(actionButton, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener(ViewClickDispatcher(this, 2))
    }

    fun setButtonData(data: ButtonData?) {
        actionButton.setButtonData(data)
    }
}
