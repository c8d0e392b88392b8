package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2

/**
 * The type 4 header: its title with a button on the right; a tap on the button goes to
 * [listener] with the header's data.
 */
class HeaderType4View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: Listener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<SnippetHeaderType4DataV2> {

    /** Told when the right button (or the header itself) is tapped. */
    interface Listener {
        fun onHeaderType4RightButtonClicked(data: SnippetHeaderType4DataV2?)

        /** A tap on the header itself. */
        fun onHeaderType4Clicked(data: SnippetHeaderType4DataV2?) {}
    }

    var data: SnippetHeaderType4DataV2? = null
        private set

    /** The same as [data]. */
    val currentData: SnippetHeaderType4DataV2?
        get() = data

    private val title = ZTextView(context)
    private val rightButton = ZButton(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightButton)
        rightButton.setOnClickListener { listener?.onHeaderType4RightButtonClicked(data) }
        setOnClickListener { listener?.onHeaderType4Clicked(data) }
    }

    override fun setData(data: SnippetHeaderType4DataV2?) {
        this.data = data
        title.setTextData(data?.title)
        // The button is offered only when the header has an action to run.
        rightButton.visibility = if (data?.clickAction != null) VISIBLE else GONE
    }
}
