package payments.zomato.upibind.flows.manage.data

import java.io.Serializable

/**
 * The action data of the pay info page's pay button: paying goes ahead once the UPI PIN is entered
 * (see PayInfoPageViewModel.makePayment). Its payload is read by the view model only.
 */
class MakePaymentActionItem : Serializable
