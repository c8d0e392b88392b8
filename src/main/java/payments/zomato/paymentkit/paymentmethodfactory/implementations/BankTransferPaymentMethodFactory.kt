/*
 * Turns a ZBank into a PaymentInstrument tagged "bank_transfer", handing the bank object itself
 * over along with its display texts and colours.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.BankTransferMethodFactory

class BankTransferPaymentMethodFactory : BankTransferMethodFactory {

    override fun toPaymentInstrument(bank: ZBank): PaymentInstrument {
        // The bank's name fills both the first and the last slot, and "bank_transfer" fills the
        // third and the eleventh; the id and the status are passed as text.
        return PaymentInstrument(
            bank.name,
            bank.imageUrl,
            "bank_transfer",
            bank.id.toString(),
            bank.subtitle,
            bank.subtitleColor,
            bank.description,
            bank.descriptionColor,
            bank.status.toString(),
            bank,
            "bank_transfer",
            bank.name
        )
    }
}
