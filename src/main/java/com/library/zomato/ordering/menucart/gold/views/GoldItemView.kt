package com.library.zomato.ordering.menucart.gold.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.firebase.messaging.ActionRunnable
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData

/**
 * A gold (membership) row of the menu or cart: its text, and a tap that runs the row's action
 * through [callback] once the tap feedback has shown.
 */
class GoldItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Runs the row's action. */
    interface Callback {
        fun onAction()
    }

    var callback: Callback? = null

    private val titleView = ZTextView(context).also { addView(it) }

    init {
        setOnClickListener { postDelayed(ActionRunnable(this, 6), GoldElementHandler.CLICK_DELAY_MS) }
    }

    /** Shows [title]; the row hides without one. */
    fun setData(title: ZTextData?) {
        titleView.text = title?.text
        visibility = if (title?.text.isNullOrEmpty()) GONE else VISIBLE
    }
}
