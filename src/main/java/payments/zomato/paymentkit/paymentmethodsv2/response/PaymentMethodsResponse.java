package payments.zomato.paymentkit.paymentmethodsv2.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The payment methods page as the payments server sends it: its title and subtitle, its header, and the
 * sections of payment methods.
 */
public class PaymentMethodsResponse implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("subtitle")
    @Expose
    private String subtitle;

    @SerializedName("header")
    @Expose
    private Header header;

    @SerializedName("sections")
    @Expose
    private List<Section> sections;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Header getHeader() {
        return header;
    }

    public List<Section> getSections() {
        return sections;
    }

    /** A section of the page: its payment methods. */
    public static class Section implements Serializable {

        @SerializedName("items")
        @Expose
        private List<SectionDataItem> items;

        public List<SectionDataItem> getItems() {
            return items;
        }
    }
}
