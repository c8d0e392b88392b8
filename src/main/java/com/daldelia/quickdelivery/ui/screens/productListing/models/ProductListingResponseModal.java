/*
 * Holds one fetched product listing page as nested Gson models, with each field exposed under its
 * JSON key. The outer object and every nested section implement Serializable, because serializing
 * the response also writes the sections it holds. Fields are public and final, set only through
 * the constructors, with getters at the top level.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.models;

import com.calvizo.calvizoCommonsKit.models.Pagination;
import com.daldelia.quickdelivery.ui.widgets.BType166Data;
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a product listing: the title block on top, the category sidebar on the left (type 166
 * widgets), the product widgets on the right, and the paging of those products.
 */
public final class ProductListingResponseModal implements Serializable {

    /**
     * Null when the answer has no "page" key, so readers reach into it through null checks.
     */
    @Expose
    @SerializedName("page")
    public final Page page;

    /**
     * The paging of the right section's products; once it or its next url is null, no further page
     * is loaded.
     */
    @Expose
    @SerializedName("pagination")
    public final Pagination pagination;

    public ProductListingResponseModal(Page page, Pagination pagination) {
        this.page = page;
        this.pagination = pagination;
    }

    public Page getPage() {
        return page;
    }

    public Pagination getPagination() {
        return pagination;
    }

    /**
     * Any of the three sections may be null; the listing view model reads them through safe calls
     * and treats a missing list as empty.
     */
    public static final class Page implements Serializable {
        @Expose
        @SerializedName("top_section")
        public final TopSection topSection;

        @Expose
        @SerializedName("left_section")
        public final LeftSection leftSection;

        @Expose
        @SerializedName("right_section")
        public final RightSection rightSection;

        public Page(TopSection topSection, LeftSection leftSection, RightSection rightSection) {
            this.topSection = topSection;
            this.leftSection = leftSection;
            this.rightSection = rightSection;
        }
    }

    /** The listing's title, shown in the toolbar. */
    public static final class TopSection implements Serializable {
        @Expose
        @SerializedName("title")
        public final String title;

        public TopSection(String title) {
            this.title = title;
        }
    }

    /** The category sidebar. */
    public static final class LeftSection implements Serializable {
        /**
         * Each entry's data supplies the id, active flag, image and text that the sidebar cards
         * and the category switching read.
         */
        @Expose
        @SerializedName("objects")
        public final List<WidgetModel<BType166Data>> objects;

        public LeftSection(List<WidgetModel<BType166Data>> objects) {
            this.objects = objects;
        }
    }

    /** The product widgets of this page. */
    public static final class RightSection implements Serializable {
        /**
         * Typed only as Object: these widgets are passed on as they are, in arrival order, to the
         * products list.
         */
        @Expose
        @SerializedName("objects")
        public final List<WidgetModel<Object>> objects;

        public RightSection(List<WidgetModel<Object>> objects) {
            this.objects = objects;
        }
    }
}
