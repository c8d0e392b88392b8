/*
 * A payment method subtype read by Gson from the payments response, with its JSON fields exposed
 * through read-only getters. There are no setters, so nothing in this class changes a value after
 * parsing. PaymentMethodFactory reaches it through the subtype factory's toPaymentInstrument.
 */
package payments.zomato.paymentkit.paymentmethods.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import payments.zomato.paymentkit.common.PaymentMethodType;

/** A payment method subtype (a method type offered as such, with no saved object behind it). */
public class Subtype extends PaymentMethodType {

    /**
     * A primitive int, so a response without id leaves 0 rather than null.
     */
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("payment_category")
    @Expose
    private String paymentCategory;

    @SerializedName("display_text")
    @Expose
    private String displayText;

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

    /**
     * Also a primitive: a missing status reads as 0.
     */
    @SerializedName("status")
    @Expose
    private int status;

    /**
     * The key is img_url, not the image_url that UserPreferredPayment and ZomatoNativeUpi read.
     */
    @SerializedName("img_url")
    @Expose
    private String imageUrl;

    public int getId() {
        return id;
    }

    public String getPaymentCategory() {
        return paymentCategory;
    }

    public String getType() {
        return type;
    }

    public String getDisplayText() {
        return displayText;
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

    public String getImageUrl() {
        return imageUrl;
    }
}
