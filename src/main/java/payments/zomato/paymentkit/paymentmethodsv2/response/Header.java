package payments.zomato.paymentkit.paymentmethodsv2.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The header of the payment methods page (or sheet): its title and subtitle, and their colours as colour
 * texts (null for the page's own colours).
 */
public class Header implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("subtitle")
    @Expose
    private String subtitle;

    @SerializedName("title_color")
    @Expose
    private String titleColor;

    @SerializedName("subtitle_color")
    @Expose
    private String subtitleColor;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }
}
