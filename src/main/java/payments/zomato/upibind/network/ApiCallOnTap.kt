package payments.zomato.upibind.network

import com.zomato.ui.atomiclib.data.action.ApiCallActionData

/**
 * The payload of the UPI "call an API on tap" action ("upi_api_call_on_tap"): an [ApiCallActionData] whose
 * body the UPI screens read under the payload's own key name, [post_body].
 */
open class ApiCallOnTap : ApiCallActionData() {

    /** The form-encoded body the call sends (the payload's "post_body"); a screen may rewrite it before the call. */
    var post_body: String?
        get() = postBody
        set(value) {
            postBody = value
        }
}
