package payments.zomato.paymentkit.upicollect.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The payments server's reply to verifying and saving a UPI id (VPA) for collect payments: a status
 * ("success" when the id was verified and saved), the saved {@code vpa} and a message for the user.
 * It comes wrapped under "response" ({@link UpiCollectResponseData}, {@link Container}).
 */
public class UpiCollectResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("vpa")
    @Expose
    private String vpa;

    @SerializedName("message")
    @Expose
    private String message;

    /** The id the server gave the saved UPI id; the v5 page hands it back as the chosen method. */
    @SerializedName("id")
    @Expose
    private Integer id;

    public String getStatus() {
        return status;
    }

    public String getVpa() {
        return vpa;
    }

    public String getMessage() {
        return message;
    }

    public String status() {
        return status;
    }

    public Integer id() {
        return id;
    }

    public String message() {
        return message;
    }

    /** The body of the verify-and-save call: the reply under "response". */
    public static class UpiCollectResponseData implements Serializable {

        @SerializedName("response")
        @Expose
        private UpiCollectResponse response;

        public UpiCollectResponse getResponse() {
            return response;
        }

        /** Same as {@link #getResponse()}, as the v5 payment options page reads it. */
        public UpiCollectResponse data() {
            return response;
        }
    }

    /** The same body as {@link UpiCollectResponseData}, as the add-UPI-id flow of the promo pages reads it. */
    public static class Container implements Serializable {

        @SerializedName("response")
        @Expose
        private UpiCollectResponse response;

        public UpiCollectResponse getResponse() {
            return response;
        }
    }
}
