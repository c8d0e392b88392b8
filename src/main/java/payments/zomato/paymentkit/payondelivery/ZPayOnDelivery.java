/*
 * Holds the pay-on-delivery method as Gson builds it from the payments server's JSON. Each field
 * is read from the snake_case key in its @SerializedName, and @Expose keeps it when the Gson in
 * use reads only exposed fields. Nothing writes the fields after parsing, so the getters return
 * what the JSON held. A key absent from it leaves the Java default: 0 for id and status, null for
 * each string.
 */
package payments.zomato.paymentkit.payondelivery;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import payments.zomato.paymentkit.common.PaymentMethodType;

/** The pay-on-delivery (cash) method, as the payments server lists it. */
public class ZPayOnDelivery extends PaymentMethodType {

    @SerializedName("id")
    @Expose
    private long id;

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

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("img_url")
    @Expose
    private String imageUrl;

    public long getId() {
        return id;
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
