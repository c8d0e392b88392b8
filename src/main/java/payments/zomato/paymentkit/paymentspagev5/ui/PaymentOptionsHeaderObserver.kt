/*
 * Reacts to LiveData emissions on the payment options page, with caseIndex choosing the branch.
 * Case 0 wires the back button and sets the page title. Case 1 launches the container activity for
 * an optional card. Any other index returns the chosen payment method to the caller and closes the
 * activity.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.organisms.snippets.textbox.OnClickDispatcher
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity
import payments.zomato.paymentkit.paymentspagev5.PaymentOptionsUtils
import payments.zomato.paymentkit.paymentspagev5.data.PaymentsNavigationHeaderData

class PaymentOptionsHeaderObserver(
    val fragment: PaymentOptionsFragment,
    val caseIndex: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (caseIndex) {
            0 -> {
                // A null header still sets the title, with a null title passed to
                // ZTextData.create.
                val headerData = t as PaymentsNavigationHeaderData?
                fragment.backButton?.setOnClickListener(OnClickDispatcher(fragment, 13))
                fragment.pageTitle?.setTextData(
                    ZTextData.create(34, headerData?.titleData, colorRes = R.color.sushi_black)
                )
            }
            1 -> {
                // The first element, a nullable String, is passed twice to createIntent. The
                // second element is used only if it is a ZCard, otherwise null.
                val pair = t as Pair<*, *>
                val first = pair.first as String?
                val card = pair.second as? ZCard
                val activity = fragment.takeIf { it.isAdded }?.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    activity.startActivityForResult(
                        PaymentsFragmentContainerActivity.createIntent(activity, card, first, first),
                        10
                    )
                }
            }
            else -> {
                val resultData = t as PaymentOptionsUtils.ResultData
                val intent = Intent()
                // The payment method string is the extra key, so the caller reads the data back
                // under that same name.
                intent.putExtra(resultData.paymentMethod, resultData.paymentMethodData)
                fragment.activity?.setResult(Activity.RESULT_OK, intent)
                fragment.activity?.finish()
            }
        }
    }
}
