/*
 * Binds MultilineTextSnippetDataType9 into views built once in init: the title and subtitle, then
 * a horizontal bottom row with a text and a button. setData only pushes the new data into these
 * views and creates nothing. The button's click listener is set once and reads data when the tap
 * happens. It therefore reports the button of the latest bound data, or null after a null bind.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type9

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Multi-line text snippet (type 9): title and subtitle over a bottom row with a text and a button;
 * a tap on the button is reported to [listener].
 */
class MultilineTextSnippetType9 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: Listener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<MultilineTextSnippetDataType9> {

    /** Told when the bottom button is tapped. */
    interface Listener {
        /**
         * buttonData is null when no data or no bottom container is bound at tap time.
         */
        fun onMultilineTextSnippetType9ButtonClicked(buttonData: ButtonData?)
    }

    var data: MultilineTextSnippetDataType9? = null
        private set

    private val title = ZTextView(context)
    private val subtitle = ZTextView(context)
    private val bottomTitle = ZTextView(context)
    private val bottomButton = ZButton(context)

    init {
        orientation = VERTICAL
        addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val bottomRow = LinearLayout(context).apply { orientation = HORIZONTAL }
        // Width 0 with weight 1 lets the text fill the row, so the button sits at the end at its
        // natural width.
        bottomRow.addView(bottomTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        bottomRow.addView(bottomButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(bottomRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        bottomButton.setOnClickListener {
            listener?.onMultilineTextSnippetType9ButtonClicked(data?.bottomContainer?.button)
        }
    }

    override fun setData(data: MultilineTextSnippetDataType9?) {
        this.data = data
        // A null bind hides the view but still passes null into every child below, which clears
        // them too.
        visibility = if (data == null) View.GONE else View.VISIBLE
        title.setTextData(data?.titleData)
        subtitle.setTextData(data?.subtitleData)
        bottomTitle.setTextData(data?.bottomContainer?.titleData)
        bottomButton.setButtonData(data?.bottomContainer?.button)
    }
}
