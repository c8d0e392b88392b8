package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** A button showing [buttonData]; a tap hands the button's click action to [listener]. */
class ActionButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: Listener? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<ButtonData> {

    /** Hears a tap on the button, with its click action. */
    interface Listener {
        fun onActionButtonClicked(action: ActionItemData?)
    }

    /** The data shown now. */
    var buttonData: ButtonData? = null
        private set

    private val button = ZButton(context)

    init {
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        button.setOnClickListener { listener?.onActionButtonClicked(buttonData?.clickAction) }
    }

    override fun setData(data: ButtonData?) {
        buttonData = data
        visibility = if (data == null) View.GONE else View.VISIBLE
        button.setButtonData(data)
    }
}
