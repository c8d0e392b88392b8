package payments.zomato.paymentkit.paymentspagev5.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.textfield.TextFieldSnippetView

/**
 * A payment row (PaymentSnippetType1View) that opens into an expanded part below it: a text field
 * and a bottom button, on the part's background colour. A tap on a row with an expanded part opens
 * or closes it (reported as toggled); a row without one reports a plain container click. Taps on
 * the row's own button, radio button and right icon go to [interaction] as type-1 events when it
 * handles them.
 */
class PaymentSnippetType2View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: PaymentSnippetType2Interaction? = null
) : LinearLayout(ctx, attrs, defStyleAttr), DataBindable<PaymentSnippetType2Data> {

    /** Every callback has an empty default body, so a listener overrides only what it handles. */
    interface PaymentSnippetType2Interaction {
        fun onPaymentSnippetType2ContainerClicked(data: PaymentSnippetType2Data?) {}

        /** The row was opened or closed; data.isExpanded tells which. */
        fun onPaymentSnippetType2ContainerToggled(data: PaymentSnippetType2Data?) {}

        fun onPaymentSnippetType2ExpandedBottomButtonClicked(data: PaymentSnippetType2Data?) {}
    }

    var data: PaymentSnippetType2Data? = null
        private set

    private val rowView: PaymentSnippetType1View
    private val expandedContainer: LinearLayout
    private val textFieldView: TextFieldSnippetView
    private val bottomButton: ZButton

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
        textFieldView = TextFieldSnippetView(ctx)
        bottomButton = ZButton(ctx)
        expandedContainer = LinearLayout(ctx).apply {
            orientation = VERTICAL
            setPadding(spacing, spacing, spacing, spacing)
            addView(textFieldView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            addView(bottomButton, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = spacing })
        }
        addView(rowView)
        addView(expandedContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        bottomButton.setOnClickListener {
            interaction?.onPaymentSnippetType2ExpandedBottomButtonClicked(data ?: return@setOnClickListener)
        }
    }

    private fun onRowClicked() {
        val current = data ?: return
        if (current.expandedContainerData == null) {
            interaction?.onPaymentSnippetType2ContainerClicked(current)
            return
        }
        current.isExpanded = !current.isExpanded
        showExpanded(current)
        interaction?.onPaymentSnippetType2ContainerToggled(current)
    }

    private fun showExpanded(data: PaymentSnippetType2Data) {
        val expanded = data.expandedContainerData
        expandedContainer.visibility = if (expanded != null && data.isExpanded) View.VISIBLE else View.GONE
    }

    override fun setData(data: PaymentSnippetType2Data?) {
        this.data = data
        data ?: return
        rowView.setData(data)
        val expanded = data.expandedContainerData
        expandedContainer.setBackgroundColor(expanded?.bgColor?.let { getColorFromData(context, it) } ?: 0)
        textFieldView.setData(expanded?.textFieldData)
        bottomButton.setButtonData(expanded?.buttonData)
        showExpanded(data)
    }
}
