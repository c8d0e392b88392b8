/*
 * A saved UPI handle read by Gson, with read-only getters. PaymentMethodFactory converts it with
 * its ZUpi overload and checks or pays with it through the UPI factory.
 */
package payments.zomato.paymentkit.paymentmethods.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import payments.zomato.paymentkit.common.PaymentMethodType;

/** A UPI handle (vpa) saved for the user, as the payments server lists it. */
public class ZUpi extends PaymentMethodType {

    /**
     * A primitive long: a missing upi_id reads as 0 and can never be null.
     */
    @SerializedName("upi_id")
    @Expose
    private long upiId;

    @SerializedName("display_name")
    @Expose
    private String displayName;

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
     * A missing status reads as 0.
     */
    @SerializedName("status")
    @Expose
    private int status;

    /**
     * Read from img_url, not image_url.
     */
    @SerializedName("img_url")
    @Expose
    private String imageUrl;

    public long getUpiId() {
        return upiId;
    }

    public String getDisplayName() {
        return displayName;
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
