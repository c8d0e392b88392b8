package payments.zomato.paymentkit.paymentmethodsv2.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import payments.zomato.paymentkit.banks.ZBank;
import payments.zomato.paymentkit.cards.ZCard;
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype;
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi;
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery;
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect;
import payments.zomato.paymentkit.wallets.ZWallet;

import java.io.Serializable;

/**
 * One payment method of a section of the payment methods list: the action it stands for, and the method
 * itself in the field of its kind (card, bank, wallet, upi, upi collect, bank transfer, pay on delivery, or
 * a plain method type); the other fields are null.
 */
public class SectionDataItem implements Serializable {

    @SerializedName("action")
    @Expose
    private String action;

    @SerializedName("payment_method_object")
    @Expose
    private Subtype paymentMethodObject;

    @SerializedName("card")
    @Expose
    private ZCard card;

    @SerializedName("bank")
    @Expose
    private ZBank bank;

    @SerializedName("wallet")
    @Expose
    private ZWallet wallet;

    @SerializedName("upi")
    @Expose
    private ZUpi upi;

    @SerializedName("upi_collect")
    @Expose
    private ZUPICollect upiCollect;

    @SerializedName("bank_transfer")
    @Expose
    private ZBank bankTransfer;

    @SerializedName("pay_on_delivery")
    @Expose
    private ZPayOnDelivery payOnDelivery;

    public String getAction() {
        return action;
    }

    public Subtype getPaymentMethodObject() {
        return paymentMethodObject;
    }

    public ZCard getCard() {
        return card;
    }

    public ZBank getBank() {
        return bank;
    }

    public ZWallet getWallet() {
        return wallet;
    }

    public ZUpi getUpi() {
        return upi;
    }

    public ZUPICollect getUpiCollect() {
        return upiCollect;
    }

    public ZBank getBankTransfer() {
        return bankTransfer;
    }

    public ZPayOnDelivery getPayOnDelivery() {
        return payOnDelivery;
    }
}
