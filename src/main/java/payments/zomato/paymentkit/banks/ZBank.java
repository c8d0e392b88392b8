/*
 * Holds one bank as the payments server describes it. Gson fills the fields from the keys named in
 * @SerializedName, and the class exposes them only through getters, so nothing else changes them
 * after parsing. The bank list matches by id and shows the name and subtitle.
 */
package payments.zomato.paymentkit.banks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import payments.zomato.paymentkit.common.PaymentMethodType;

/** A bank offered for net banking or bank transfer, as the payments server lists it. */
public class ZBank extends PaymentMethodType {

    /**
     * The bank list treats two banks as the same row when their ids match; when the key is absent,
     * the id stays 0.
     */
    @SerializedName("bank_id")
    @Expose
    private long id;

    @SerializedName("bank_name")
    @Expose
    private String name;

    @SerializedName("type")
    @Expose
    private String type;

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
     * Because this is a primitive int, a missing "status" key leaves it at 0, not null.
     */
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("img_url")
    @Expose
    private String imageUrl;

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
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
