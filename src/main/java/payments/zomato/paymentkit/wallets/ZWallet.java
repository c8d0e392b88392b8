package payments.zomato.paymentkit.wallets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import payments.zomato.paymentkit.common.PaymentMethodType;
import payments.zomato.paymentkit.paymentmethodsv2.response.AutoPayBottomSheetData;

/** A wallet linked to the user (third-party, postpaid, top-up or ppi), as the payments server lists it. */
public class ZWallet extends PaymentMethodType {

    @SerializedName("wallet_id")
    @Expose
    private long wallet_id;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("wallet_type")
    @Expose
    private String mWalletType;

    @SerializedName("display_text")
    @Expose
    private String displayText;

    @SerializedName("display_text_with_balance")
    @Expose
    private String displayTextWithBalance;

    @SerializedName("balance")
    @Expose
    private String balance;

    @SerializedName("balance_display")
    @Expose
    private String balance_display;

    @SerializedName("wallet_currency")
    @Expose
    private String wallet_currency;

    @SerializedName("img_url")
    @Expose
    private String walletImage;

    @SerializedName("recharge_available")
    @Expose
    private int rechargeAvailable;

    @SerializedName("is_wallet_invoke_flow_enabled")
    @Expose
    private boolean walletInvokeFlowEnabled;

    @SerializedName("subtitle")
    @Expose
    private String subtitle;

    @SerializedName("subtitle_color")
    @Expose
    private String subtitleColor;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("description_color")
    @Expose
    private String descriptionColor;

    @SerializedName("status")
    @Expose
    private int status;

    /** The sheet that cancels the wallet's autopay; null when the wallet has no autopay to cancel. */
    @SerializedName("cancellation_bottom_sheet_data")
    @Expose
    private AutoPayBottomSheetData cancellationBottomSheetData;

    public long getWallet_id() {
        return wallet_id;
    }

    public String getType() {
        return type;
    }

    public String getmWalletType() {
        return mWalletType;
    }

    public String getDisplayText() {
        return displayText;
    }

    /** The wallet's name with its balance; its plain name when the server sent no balance text. */
    public String getDisplayTextWithBalance() {
        return displayTextWithBalance != null ? displayTextWithBalance : displayText;
    }

    public String getBalance() {
        return balance;
    }

    public String getBalance_display() {
        return balance_display;
    }

    public String getWallet_currency() {
        return wallet_currency;
    }

    public String getWalletImage() {
        return walletImage;
    }

    public int getRechargeAvailable() {
        return rechargeAvailable;
    }

    public boolean isWalletInvokeFlowEnabled() {
        return walletInvokeFlowEnabled;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionColor() {
        return descriptionColor;
    }

    public int getStatus() {
        return status;
    }

    public AutoPayBottomSheetData getCancellationBottomSheetData() {
        return cancellationBottomSheetData;
    }
}
