package com.zomato.ui.atomiclib.snippets.radiobutton.type3

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.RadioButton
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data

/** A radio button (the third kind) with its title; the row shows [ZRadioButton3Data]. */
open class RadioButtonSnippetType3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val radioButton = RadioButton(context)
    val titleView = ZTextView(context)

    /** The data shown. */
    var data: ZRadioButton3Data? = null
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(radioButton)
        addView(titleView)
        setOnClickListener { radioButton.performClick() }
    }

    open fun setData(data: ZRadioButton3Data?) {
        this.data = data
        titleView.text = data?.titleData?.text
        radioButton.isChecked = data?.isSelected == true
    }
}

/** The same radio button row, under the name some screens use. */
open class RadioButton3Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RadioButtonSnippetType3(context, attrs, defStyleAttr)

/** A radio button row (the third kind) with a button; a tap on the button goes to [interaction]. */
open class ZRadioButtonSnippetType3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : RadioButtonSnippetType3(context, attrs, defStyleAttr) {

    /** Hears a tap on the row's button. */
    interface Interaction {
        fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?)
    }

    private val button = ZButton(context)

    init {
        addView(button)
        button.setOnClickListener { interaction?.onRadioButtonSnippet3ButtonClicked(data) }
    }

    override fun setData(data: ZRadioButton3Data?) {
        super.setData(data)
        button.setButtonData(data?.button)
    }
}
