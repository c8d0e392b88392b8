package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.ZiaInteractiveChildData
import com.zomato.chatsdk.chatuikit.helpers.ActivityHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * An option under a bot message that is answered by tapping it: its labels one under the other,
 * and a tap tells the listener which option it was.
 */
class ZiaNormalInteractiveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
    private val ziaInteractiveChildData: ZiaInteractiveChildData,
    private val listener: Listener? = null,
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    /** Told when the option is tapped. */
    interface Listener {
        fun onInteractiveChildClicked(data: ZiaInteractiveChildData)
    }

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val padding = ViewUtils2.getDimensionPixel(R.dimen.size_12, context)
        setPadding(padding, 0, padding, 0)
        ziaInteractiveChildData.labels?.forEach { label ->
            val textView = ZTextView(context)
            ActivityHelper.setTextData(textView, label.textData)
            addView(textView)
        }
        isClickable = true
        setOnClickListener { listener?.onInteractiveChildClicked(ziaInteractiveChildData) }
    }
}
