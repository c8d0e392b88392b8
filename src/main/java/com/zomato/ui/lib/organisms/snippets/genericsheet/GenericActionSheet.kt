package com.zomato.ui.lib.organisms.snippets.genericsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.action.ActionSheetButtonData

/**
 * A generic action sheet: a title over one button per [ActionSheetButtonData]. A tap on a button
 * with a click action reports it to [listener]; buttons without one do nothing.
 */
class GenericActionSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: Listener? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Told when a button of the sheet with a click action is tapped. */
    interface Listener {
        fun onActionButtonClicked(clickAction: ActionItemData)
    }

    private val title = ZTextView(context)
    private val buttonsContainer = LinearLayout(context).apply { orientation = VERTICAL }

    init {
        orientation = VERTICAL
        addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(buttonsContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setData(titleData: TextData?, buttons: List<ActionSheetButtonData>?) {
        title.setTextData(titleData)
        buttonsContainer.removeAllViews()
        buttons.orEmpty().forEach { buttonData ->
            val button = ZButton(context)
            button.setOnClickListener { buttonData.clickAction?.let { listener?.onActionButtonClicked(it) } }
            buttonsContainer.addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        buttonsContainer.visibility = if (buttonsContainer.childCount == 0) View.GONE else View.VISIBLE
    }
}
