package com.application.zomato.pro.common.snippets.assistedBuying

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.application.zomato.activities.ClickDispatcher
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.organisms.snippets.floatingwidget.ZFloatingPillWidgetData

/**
 * The "buy with help" pill on the Pro pages: its title, and a tap (while [isClickEnabled]) runs the
 * pill's click action.
 */
class AssistedBuyingSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The pill as the page sends it. */
    class AssistedBuyingSnippetData(
        @Expose @SerializedName("floating_pill") val floatingPillWidget: ZFloatingPillWidgetData? = null
    )

    private var currentData: AssistedBuyingSnippetData? = null

    val data: AssistedBuyingSnippetData?
        get() = currentData

    /** Taps are ignored while the pill animates. */
    var isClickEnabled: Boolean = true

    val pill = AssistedBuyingSnippet(context)
    private val titleView = ZTextView(context)

    init {
        pill.container.addView(titleView)
        addView(pill, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener(ClickDispatcher(this, 11))
    }

    fun setData(data: AssistedBuyingSnippetData?) {
        currentData = data
        titleView.text = data?.floatingPillWidget?.title?.text
        visibility = if (data?.floatingPillWidget == null) GONE else VISIBLE
    }
}
