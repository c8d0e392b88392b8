package payments.zomato.upibind.flows.manage.data

import java.io.Serializable

/**
 * The server's conversion of an entered amount (for international UPI payments); callers only pass it along.
 */
class ConvertAmountResponse : Serializable
