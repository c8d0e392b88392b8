package com.zomato.ui.android.shimmer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/** Shown in place of shimmer cards when loading them failed: a message and a retry button. */
open class ShimmerRetryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Hears the retry tap. */
    interface RetryInteraction {
        fun onRetryClicked()
    }

    var retryInteraction: RetryInteraction? = null

    val messageView = TextView(context)
    val retryButton = Button(context).apply { text = context.getString(android.R.string.ok) }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(messageView)
        addView(retryButton)
        retryButton.setOnClickListener { retryInteraction?.onRetryClicked() }
    }
}
