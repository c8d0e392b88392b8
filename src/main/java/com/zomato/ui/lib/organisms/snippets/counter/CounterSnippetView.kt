package com.zomato.ui.lib.organisms.snippets.counter

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows a [CounterSnippetData]: its title over its submit button; a tap on the button goes to [submitListener]. */
class CounterSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var submitListener: SubmitListener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<CounterSnippetData> {

    /** Told when the submit button is tapped, with the button's data. */
    interface SubmitListener {
        fun onCounterSnippetType1ButtonClicked(data: ButtonData?)
    }

    var counterData: CounterSnippetData? = null
        private set

    private val title = ZTextView(context)
    private val submitButton = ZButton(context)

    init {
        orientation = VERTICAL
        addView(title)
        addView(submitButton)
        submitButton.setOnClickListener { submitListener?.onCounterSnippetType1ButtonClicked(counterData?.btnSubmitData) }
    }

    override fun setData(data: CounterSnippetData?) {
        counterData = data
        title.setTextData(data?.title)
        submitButton.setButtonData(data?.btnSubmitData)
    }
}
