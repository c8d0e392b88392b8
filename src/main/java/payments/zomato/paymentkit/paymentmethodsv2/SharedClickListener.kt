package payments.zomato.paymentkit.paymentmethodsv2

import android.view.View
import payments.zomato.upibind.upiui.customAlertPopup.UpiCustomAlertPopupVH

/** Click listener shared by several views; [type] says which view it is on. */
class SharedClickListener(private val target: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            // The UPI alert popup's call to action.
            8 -> (target as UpiCustomAlertPopupVH).interaction.onActionButtonClicked()
        }
    }
}
