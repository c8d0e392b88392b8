package payments.zomato.upibind.flows.manage.fragments.pay_info_page.views

import payments.zomato.upibind.flows.manage.data.OpenPayActionItem
import java.io.Serializable

/**
 * What opens the pay info page (the "init_model" argument): [deeplink] is the UPI pay link the page
 * was opened from (with its flow_type), and [actionData] the pay action that opened it from within the
 * app (url, postback params, amount). Either may be null.
 */
data class PayInfoPageInitModel(
    val deeplink: String? = null,
    val actionData: OpenPayActionItem? = null
) : Serializable
