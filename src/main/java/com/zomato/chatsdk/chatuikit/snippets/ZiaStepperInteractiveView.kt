package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.ZiaInteractiveChildData
import com.zomato.chatsdk.chatuikit.data.ZiaStepperInteractiveType
import com.zomato.chatsdk.chatuikit.helpers.ActivityHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZStepperV2
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * An option under a bot message that is answered with a count: its labels on the start side and
 * a stepper on the end side. The count is kept in the option's ZiaStepperInteractiveType, so a
 * rebound bubble shows it again. The listener hears +1 when the option becomes chosen (its count
 * leaves zero) and -1 when it is no longer chosen (its count goes back to zero).
 */
class ZiaStepperInteractiveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
    private val ziaInteractiveChildData: ZiaInteractiveChildData,
    private val listener: Listener? = null,
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    /** Told how the number of chosen options changed: +1 or -1. */
    interface Listener {
        fun onSelectionChanged(additionCount: Int)
    }

    private val stepperType = ziaInteractiveChildData.type as? ZiaStepperInteractiveType

    private val stepper = ZStepperV2(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val padding = ViewUtils2.getDimensionPixel(R.dimen.size_12, context)
        setPadding(padding, 0, padding, 0)

        val labels = LinearLayout(context).apply { orientation = VERTICAL }
        ziaInteractiveChildData.labels?.forEach { label ->
            val textView = ZTextView(context)
            ActivityHelper.setTextData(textView, label.textData)
            labels.addView(textView)
        }
        addView(labels, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(stepper, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        stepper.setValue(stepperType?.selectedCount ?: 0)
        stepper.listener = object : ZStepperV2.StepperListener {
            override fun onStepperChanged() {
                val old = stepperType?.selectedCount ?: 0
                val new = stepper.currentValue
                stepperType?.selectedCount = new
                if (old == 0 && new > 0) {
                    listener?.onSelectionChanged(1)
                } else if (old > 0 && new == 0) {
                    listener?.onSelectionChanged(-1)
                }
            }
        }
    }
}
