package payments.zomato.paymentkit.paymentspagev5.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The payments server's envelope of the payment options page: the page under "response".
 */
public class PaymentOptionsPageResponseWrapper implements Serializable {

    @SerializedName("response")
    @Expose
    private PaymentOptionsPageResponse response;

    public PaymentOptionsPageResponse getResponse() {
        return response;
    }
}
