package payments.zomato.wallet.rechargeCart.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import payments.zomato.wallet.commons.utils.ZWalletUtil
import payments.zomato.wallet.rechargeCart.data.ZWalletCartInputDataContainer
import payments.zomato.wallet.rechargeCart.data.ZWalletCartInputTypeData
import payments.zomato.wallet.rechargeCart.data.ZWalletPillData

/**
 * The amount block of the wallet recharge cart: an amount field over a row of preset amount pills.
 * Tapping a pill (see [PillSelectHandler]) selects it, fills its amount into the field and tells
 * [interaction] that the cart changed.
 */
class RechargeCartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ZWalletCartInputDataContainer> {

    /** Told when the amount of the cart changes. */
    interface Interaction {
        fun onCartChanged(data: ZWalletCartInputDataContainer?)
    }

    /** Shows an amount in the amount field. */
    class AmountPresenter(private val field: EditText) {
        /** Puts the amount's text in the field, with the cursor after it. */
        fun render(data: ZWalletCartInputTypeData) {
            val text = data.text.orEmpty()
            field.setText(text)
            field.setSelection(field.text?.length ?: 0)
        }
    }

    /** The cart block last bound; pills and the amount read and change it in place. */
    var inputDataContainer: ZWalletCartInputDataContainer? = null
        private set

    private val amountField = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }

    val presenter = AmountPresenter(amountField)

    /** One ZWalletPillView a pill, in the order of the container's pills. */
    val pillsContainer = LinearLayout(context).apply { orientation = HORIZONTAL }

    private val pillListener = PillSelectHandler(this)

    init {
        orientation = VERTICAL
        addView(amountField, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(pillsContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Marks [pill] selected or not and redraws its view. */
    fun setPillSelected(pill: ZWalletPillData, selected: Boolean) {
        pill.isSelected = selected
        val index = inputDataContainer?.zWalletPillsData?.indexOf(pill) ?: -1
        (pillsContainer.getChildAt(index) as? ZWalletPillView)?.setData(pill)
    }

    /** Shows the amount and builds one pill view a pill, each sharing the width equally. */
    override fun setData(data: ZWalletCartInputDataContainer?) {
        inputDataContainer = data
        // The amount field is set on the device: to the pill the server marks selected, until one is tapped.
        if (data != null && data.inputTypeData == null) data.inputTypeData = data.zWalletPillsData?.firstOrNull { it.isSelected == true }?.value
            .let { ZWalletCartInputTypeData(it, it?.let { amount -> ZWalletUtil.formatAmount(amount, null) }) }
        data?.inputTypeData?.let { presenter.render(it) }
        pillsContainer.removeAllViews()
        data?.zWalletPillsData?.forEach { pill ->
            val view = ZWalletPillView(context, listener = pillListener)
            view.setData(pill)
            pillsContainer.addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
