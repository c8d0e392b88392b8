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

    /**
     * A section of the page: its title and subtitle, its id (that of a section the user can shrink),
     * and its payment methods, all of them in items; an expanded section shows its primary ones first,
     * then its secondary ones.
     */
    public static class Section implements Serializable {

        @SerializedName("title")
        @Expose
        private String sectionTitle;

        @SerializedName("subtitle")
        @Expose
        private String subtitle;

        @SerializedName("section_id")
        @Expose
        private Integer sectionId;

        @SerializedName("items")
        @Expose
        private List<SectionDataItem> items;

        @SerializedName("primary_items")
        @Expose
        private List<SectionDataItem> primaryItems;

        @SerializedName("secondary_items")
        @Expose
        private List<SectionDataItem> secondaryItems;

        public String getSectionTitle() {
            return sectionTitle;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public Integer getSectionId() {
            return sectionId;
        }

        public List<SectionDataItem> getItems() {
            return items;
        }

        public List<SectionDataItem> getPrimaryItems() {
            return primaryItems;
        }

        public List<SectionDataItem> getSecondaryItems() {
            return secondaryItems;
        }
    }
}
