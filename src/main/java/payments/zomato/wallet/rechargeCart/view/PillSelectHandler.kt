/*
 * Handles a tap on a recharge amount pill: moves the selection to the tapped pill, copies its
 * value into the cart's input amount and formatted text, re-renders that input through the
 * presenter, rebinds every pill view from the updated list, then reports the changed cart to the
 * interaction.
 */
package payments.zomato.wallet.rechargeCart.view

import payments.zomato.wallet.commons.utils.ZWalletUtil
import payments.zomato.wallet.rechargeCart.data.ZWalletPillData

class PillSelectHandler(private val cartView: RechargeCartView): ZWalletPillView.OnPillClickListener {

    override fun onPillClicked(data: ZWalletPillData?){
        with(cartView) {
            data?.let {
                // Only a pill whose flag is exactly false goes on, so tapping the selected pill,
                // or one with a null flag, changes nothing.
                if (it.isSelected == false) {
                    inputDataContainer?.zWalletPillsData?.find{it.isSelected == true}?.let {
                        setPillSelected(it, false)
                    }
                    setPillSelected(data, true)
                    // A pill with no value sets the amount to 0 and the text to 0 formatted with
                    // the prefix.
                    inputDataContainer?.inputTypeData?.amount = (data.value ?: 0.0f)
                    inputDataContainer?.inputTypeData?.text = ZWalletUtil.formatAmount(
                        data.value ?: 0.0f,
                        inputDataContainer?.inputTypeData?.prefix
                    )
                    inputDataContainer?.inputTypeData?.let { presenter.render(it) }
                    // Views are matched to data by index, so children must follow the order of
                    // zWalletPillsData; children that are not pills are skipped.
                    inputDataContainer?.zWalletPillsData?.forEachIndexed { index, pill ->
                        (pillsContainer.getChildAt(index) as? ZWalletPillView)?.setData(pill)
                    }
                    interaction?.onCartChanged(inputDataContainer)
                }
            }
        }
    }
}
