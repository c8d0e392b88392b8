package payments.zomato.paymentkit.wallets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The payments server's reply to linking a wallet: its status ("success" when linking went ahead)
 * and a message for the user, the reference id the OTP verification of the link goes with, and
 * either the linked wallet itself (when no OTP is needed) or, for wallets linked on their own web
 * page, where that page is. It comes wrapped in a {@link GsonGenericAddWalletResponseContainer}.
 */
public class GSONGenericAddWalletResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("auth_reference_id")
    @Expose
    private String authReferenceId;

    @SerializedName("wallet")
    @Expose
    private ZWallet zWallet;

    @SerializedName("skip_otp_verification")
    @Expose
    private boolean skipOtpVerification;

    @SerializedName("add_wallet_info")
    @Expose
    private AddWalletInfo addWalletInfo;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getAuthReferenceId() {
        return authReferenceId;
    }

    public ZWallet getZWallet() {
        return zWallet;
    }

    /** The same as {@link #getZWallet()}. */
    public ZWallet getzWallet() {
        return zWallet;
    }

    public boolean getSkipOtpVerification() {
        return skipOtpVerification;
    }

    public AddWalletInfo getAddWalletInfo() {
        return addWalletInfo;
    }

    /** The wallet's own page the user links it on: opened at checkoutUrl, done when it reaches responseUrl. */
    public static class AddWalletInfo implements Serializable {

        @SerializedName("checkout_url")
        @Expose
        private String checkoutUrl;

        @SerializedName("response_url")
        @Expose
        private String responseUrl;

        @SerializedName("activate_zoomed_out_view")
        @Expose
        private boolean activateZoomedOutView;

        public String getCheckoutUrl() {
            return checkoutUrl;
        }

        public String getResponseUrl() {
            return responseUrl;
        }

        public boolean getActivateZoomedOutView() {
            return activateZoomedOutView;
        }
    }

    /** The body the server sends: the reply under "response". */
    public static class GsonGenericAddWalletResponseContainer implements Serializable {

        @SerializedName("response")
        @Expose
        private GSONGenericAddWalletResponse addWalletResponse;

        public GSONGenericAddWalletResponse getAddWalletResponse() {
            return addWalletResponse;
        }
    }
}
