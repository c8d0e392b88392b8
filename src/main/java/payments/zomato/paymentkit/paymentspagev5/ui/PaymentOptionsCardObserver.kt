/*
 * Routes LiveData emissions on the payment options page to one of three actions, fixed by
 * caseIndex at construction: case 0 starts the activity in the intent below for a result, case 1
 * hands a popup to the fragment's listener, and any other index collapses a snippet and redraws
 * it. Each instance must observe a source of the type its case casts to.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import payments.zomato.paymentkit.cards.addcard.ZomatoAddCardActivity
import payments.zomato.paymentkit.models.Response.Popup
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data

class PaymentOptionsCardObserver(val fragment: PaymentOptionsFragment,
                      val caseIndex: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(caseIndex) {
            0 -> {
                val bundle = t as Bundle
                // Null when the fragment is detached, in which case the launch is skipped and the
                // event is dropped, not queued.
                val activity = fragment.takeIf { it.isAdded }?.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    val intent = Intent(activity, ZomatoAddCardActivity::class.java)
                    intent.putExtras(bundle)
                    activity.startActivityForResult(intent, 7)
                }
            }
            1 -> {
                val popup = t as Popup?
                fragment.listener?.showPopup(popup)
            }
            else -> {
                val snippetData = t as PaymentSnippetType1Data
                snippetData.isExpanded = false
                fragment.adapter?.updateItem(snippetData)
            }
        }
    }
}
