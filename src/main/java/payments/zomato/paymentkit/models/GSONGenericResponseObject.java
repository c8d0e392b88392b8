package payments.zomato.paymentkit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The payments server's plain reply to an action (remove a vpa, change a preference, ...): a status
 * ("success" when it worked) and a message for the user. It comes wrapped in a {@link GsonGenericResponseContainer}.
 */
public class GSONGenericResponseObject implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /** The body the server sends: the reply under "response". */
    public static class GsonGenericResponseContainer implements Serializable {

        @SerializedName("response")
        @Expose
        private GSONGenericResponseObject responseContainer;

        public GSONGenericResponseObject getResponseContainer() {
            return responseContainer;
        }
    }
}
