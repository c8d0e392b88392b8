/*
 * Holds one ZButton, added once at construction; each setData fills it and replaces its click
 * listener with one bound to the data just set.
 */
package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.button.ButtonData

/** A single button; a tap goes to [interaction] with the button's click action. */
open class ButtonSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ButtonInteraction.Listener? = null
) : FrameLayout(context, attrs, defStyleAttr) {

    private val button = ZButton(context)

    init {
        addView(button)
    }

    fun setData(data: ButtonData?) {
        button.setButtonData(data)
        // The listener reads interaction at tap time, so one set after setData still hears taps;
        // null data reports a null action.
        button.setOnClickListener { interaction?.handleButtonClickInteraction(data?.clickAction) }
    }
}
