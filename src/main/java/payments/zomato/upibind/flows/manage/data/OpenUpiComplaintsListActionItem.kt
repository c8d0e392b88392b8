package payments.zomato.upibind.flows.manage.data

import java.io.Serializable

/** Action data of "open the list of UPI complaints"; it carries nothing beyond its action type. */
class OpenUpiComplaintsListActionItem : Serializable
