package payments.zomato.paymentkit.paymentspagev5.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * A payment row (PaymentSnippetType1View) that opens into a part below it with a left and a right
 * button side by side. A tap on a row with an expanded part opens or closes it (reported as
 * toggled); a row without one reports a plain container click. Taps on the row's own button, radio
 * button and right icon go to [interaction] as type-1 events when it handles them.
 */
class PaymentSnippetType3View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: PaymentSnippetType3Interaction? = null
) : LinearLayout(ctx, attrs, defStyleAttr), DataBindable<PaymentSnippetType3Data> {

    /** Every callback has an empty default body, so a listener overrides only what it handles. */
    interface PaymentSnippetType3Interaction {
        fun onPaymentSnippetType3ContainerClicked(data: PaymentSnippetType3Data?) {}

        /** The row was opened or closed; data.isExpanded tells which. */
        fun onPaymentSnippetType3ContainerToggled(data: PaymentSnippetType3Data?) {}

        fun onPaymentSnippetType3ExpandedLeftButtonClicked(button: ButtonData?) {}

        fun onPaymentSnippetType3ExpandedRightButtonClicked(button: ButtonData?) {}
    }

    var data: PaymentSnippetType3Data? = null
        private set

    private val rowView: PaymentSnippetType1View
    private val expandedContainer: LinearLayout
    private val leftButton: ZButton
    private val rightButton: ZButton

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val spacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        rowView = PaymentSnippetType1View(ctx, interaction = object : PaymentSnippetType1View.PaymentSnippetType1Interaction {
            override fun onPaymentSnippetType1ContainerClicked(data: PaymentSnippetType1Data?) = onRowClicked()

            override fun onPaymentSnippetType1RadioButtonClicked(data: PaymentSnippetType1Data?) {
                (interaction as? PaymentSnippetType1View.PaymentSnippetType1Interaction)?.onPaymentSnippetType1RadioButtonClicked(data)
            }

            override fun onPaymentSnippetType1RightIconClicked(actionItemData: ActionItemData?) {
                (interaction as? PaymentSnippetType1View.PaymentSnippetType1Interaction)?.onPaymentSnippetType1RightIconClicked(actionItemData)
            }

            override fun onPaymentSnippetType1ButtonClicked(buttonData: ButtonData?) {
                (interaction as? PaymentSnippetType1View.PaymentSnippetType1Interaction)?.onPaymentSnippetType1ButtonClicked(buttonData)
            }
        })
        leftButton = ZButton(ctx)
        rightButton = ZButton(ctx)
        expandedContainer = LinearLayout(ctx).apply {
            orientation = HORIZONTAL
            setPadding(spacing, spacing, spacing, spacing)
            addView(leftButton, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(rightButton, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = spacing })
        }
        addView(rowView)
        addView(expandedContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        leftButton.setOnClickListener {
            interaction?.onPaymentSnippetType3ExpandedLeftButtonClicked(data?.expandedContainerData?.leftButtonData)
        }
        rightButton.setOnClickListener {
            interaction?.onPaymentSnippetType3ExpandedRightButtonClicked(data?.expandedContainerData?.rightButtonData)
        }
    }

    private fun onRowClicked() {
        val current = data ?: return
        if (current.expandedContainerData == null) {
            interaction?.onPaymentSnippetType3ContainerClicked(current)
            return
        }
        current.isExpanded = !current.isExpanded
        showExpanded(current)
        interaction?.onPaymentSnippetType3ContainerToggled(current)
    }

    private fun showExpanded(data: PaymentSnippetType3Data) {
        expandedContainer.visibility =
            if (data.expandedContainerData != null && data.isExpanded) View.VISIBLE else View.GONE
    }

    override fun setData(data: PaymentSnippetType3Data?) {
        this.data = data
        data ?: return
        rowView.setData(data)
        leftButton.setButtonData(data.expandedContainerData?.leftButtonData)
        rightButton.setButtonData(data.expandedContainerData?.rightButtonData)
        showExpanded(data)
    }
}
