package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.button.ButtonData

/** A row of action buttons; a tap goes to [interaction] with the button's click action. */
open class ActionSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ButtonInteraction.Listener? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Shows one button per item of [buttons]. */
    fun setData(buttons: List<ButtonData>?) {
        removeAllViews()
        buttons?.forEach { data ->
            val button = ZButton(context)
            button.setButtonData(data)
            button.setOnClickListener { interaction?.handleButtonClickInteraction(data.clickAction) }
            addView(button)
        }
    }
}
