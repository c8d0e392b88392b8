package payments.zomato.paymentkit.paymentmethodsv2;

import java.io.Serializable;
import java.util.HashMap;

import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest;

/**
 * What the payment options page is opened with (the "init_model" argument of its fragment): whether
 * the user picks an option for a payment ({@link PaymentOptionsPageType#SELECT}) or manages saved
 * options ({@link PaymentOptionsPageType#MANAGE}), and the request the options are fetched for.
 * The page sets the common request headers once it has a context.
 */
public class PaymentOptionsInitModel implements Serializable {

    private final PaymentOptionsPageType pageType;

    private final PaymentMethodRequest paymentMethodRequest;

    private HashMap<String, String> headerMap;

    public PaymentOptionsInitModel(PaymentOptionsPageType pageType, PaymentMethodRequest paymentMethodRequest) {
        this.pageType = pageType;
        this.paymentMethodRequest = paymentMethodRequest;
    }

    public PaymentOptionsPageType getPageType() {
        return pageType;
    }

    public PaymentMethodRequest getPaymentMethodRequest() {
        return paymentMethodRequest;
    }

    /** The headers sent with the page's requests; null until the page has set them. */
    public HashMap<String, String> getHeaderMap() {
        return headerMap;
    }

    public void setHeaderMap(HashMap<String, String> headerMap) {
        this.headerMap = headerMap;
    }

    /**
     * Whether the page leaves out the prepaid wallet options. The options page opened this way shows
     * them, so this is false.
     */
    public boolean getShouldHidePpi() {
        return false;
    }

    /** Whether the page leaves out the credits option; false, as for {@link #getShouldHidePpi()}. */
    public boolean getShouldHideZCredits() {
        return false;
    }
}
