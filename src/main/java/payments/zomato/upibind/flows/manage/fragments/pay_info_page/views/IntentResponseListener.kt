package payments.zomato.upibind.flows.manage.fragments.pay_info_page.views

import android.app.Activity
import android.os.Bundle
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.upibind.utils.UpiUtils

/**
 * Closes the pay page with its result once the alert shown for [response] is dismissed: the
 * bundle of the pair becomes the activity's result ([UpiUtils.handleIntentResponse]). The alert
 * passes the activity that showed it; anything else is ignored.
 */
class IntentResponseListener(private val response: Pair<ActionItemData?, Bundle?>?) : (Any?) -> Unit {

    override fun invoke(activity: Any?) {
        val host = activity as? Activity ?: return
        UpiUtils.handleIntentResponse(host, response?.second)
    }
}
