package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.textbutton.ZTextButton1Data

/** A row with one text button; a tap goes to [interaction] with the row's data. */
class ZTextButton1Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Hears a tap on the button. */
    interface Interaction {
        fun onTextButtonClick(data: ZTextButton1Data)

        /** Same as [onTextButtonClick]. */
        fun onTextButtonClicked(data: ZTextButton1Data) = onTextButtonClick(data)
    }

    private val button = ZButton(context)
    private var currentData: ZTextButton1Data? = null

    init {
        addView(button)
        button.setOnClickListener { currentData?.let { interaction.onTextButtonClicked(it) } }
    }

    fun setData(data: ZTextButton1Data?) {
        currentData = data
        button.setButtonData(data?.textButton1Data?.buttonData)
    }
}
