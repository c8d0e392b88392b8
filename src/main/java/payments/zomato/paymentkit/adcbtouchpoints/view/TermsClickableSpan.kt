/*
 * Styles the terms link on the touch points page. When the link is tapped, it posts the page's
 * terms URL, wrapped in an Event, on the activity's view model, and the activity shows that URL in
 * a web view.
 */
package payments.zomato.paymentkit.adcbtouchpoints.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.appsflyer.R
import com.zomato.ui.atomiclib.utils.ViewUtils2
import payments.zomato.paymentkit.common.Event

class TermsClickableSpan(val activity: ADCBTouchPointsActivity) : ClickableSpan() {

    override fun onClick(widget: View) {
        val viewModel = activity.viewModel
        // When the page data has no terms URL, a tap does nothing.
        viewModel.touchPointPageData.termsUrl?.let {
            viewModel.mutableErrorEvent.value = Event(it)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.color = ViewUtils2.getThemeColor(R.attr.colorAccent, activity)
    }

}
