package com.zomato.ui.lib.organisms.snippets.textbutton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.textbutton.listeners.TextButtonClickListener

/** Shows a [TextButtonSnippet]'s button; a tap reports the button and its action to [listener]. */
class TextButtonSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: TextButtonClickListener? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<TextButtonSnippet> {

    var data: TextButtonSnippet? = null
        private set

    private val button = ZButton(context)

    init {
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        button.setOnClickListener {
            val buttonData = data?.buttonData
            listener?.onActionButtonTap(buttonData?.clickAction, buttonData)
        }
    }

    override fun setData(data: TextButtonSnippet?) {
        this.data = data
        visibility = if (data?.buttonData == null) View.GONE else View.VISIBLE
        button.setButtonData(data?.buttonData)
    }
}
