/*
 * Gson parses the menu's colour settings into one page background colour and eight nested groups,
 * each group a set of ColorData fields keyed by JSON name. Every key is optional: a missing key
 * leaves its field null, and its getter returns null. Readers therefore null-check each level. For
 * example, getCheckoutViewColorConfig().getSnackbarColorConfig().getBgColor() throws a
 * NullPointerException when the JSON has "checkout_view" without "snackbar", or has no
 * "checkout_view" at all.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.ColorData;

import java.io.Serializable;

/** The colours of a menu page: its background, tabs, section headers, items, sheets and checkout bar. */
public class MenuColorConfig implements Serializable {

    /**
     * A single colour, not a group; null when the key is missing.
     */
    @SerializedName("page_bg_color") @Expose
    private ColorData pageBgColor;

    /**
     * Field names differ from the JSON keys. Gson parses by the SerializedName string, so renaming
     * the field leaves parsing unchanged, while changing the string breaks it.
     */
    @SerializedName("menu_tab") @Expose
    private MenuTabColorConfig menuTabColorConfig;

    @SerializedName("section_header") @Expose
    private SectionHeaderColorConfig sectionHeaderColorConfig;

    @SerializedName("filter_search") @Expose
    private FilterSearchColorConfig filterSearchColorConfig;

    @SerializedName("menu_item") @Expose
    private MenuItemColorConfig menuItemColorConfig;

    /**
     * The key uses the spelling "customisation", and the JSON must match that spelling exactly.
     */
    @SerializedName("customisation_bottom_sheet") @Expose
    private CustomisationBottomSheetColorConfig customisationBottomSheetColorConfig;

    @SerializedName("search_bottom_sheet") @Expose
    private SearchBottomSheetColorConfig searchBottomSheetColorConfig;

    @SerializedName("fab_sheet") @Expose
    private FabSheetColorConfig fabSheetColorConfig;

    /**
     * This group nests one more level: the snackbar colours sit in their own object under
     * "snackbar".
     */
    @SerializedName("checkout_view") @Expose
    private CheckoutViewColorConfig checkoutViewColorConfig;

    /**
     * Each getter returns the field as parsed, with no copy and no default.
     */
    public ColorData getPageBgColor() { return pageBgColor; }
    public MenuTabColorConfig getMenuTabColorConfig() { return menuTabColorConfig; }
    public SectionHeaderColorConfig getSectionHeaderColorConfig() { return sectionHeaderColorConfig; }
    public FilterSearchColorConfig getFilterSearchColorConfig() { return filterSearchColorConfig; }
    public MenuItemColorConfig getMenuItemColorConfig() { return menuItemColorConfig; }
    public CustomisationBottomSheetColorConfig getCustomisationBottomSheetColorConfig() { return customisationBottomSheetColorConfig; }
    public SearchBottomSheetColorConfig getSearchBottomSheetColorConfig() { return searchBottomSheetColorConfig; }
    public FabSheetColorConfig getFabSheetColorConfig() { return fabSheetColorConfig; }
    public CheckoutViewColorConfig getCheckoutViewColorConfig() { return checkoutViewColorConfig; }

    /** Colours of the menu tab strip; missing ones fall back to the app's defaults. */
    public static class MenuTabColorConfig implements Serializable {
        /**
         * Each of the four colours is independent, so a config may set the text colours yet leave
         * bg_color null.
         */
        @SerializedName("bg_color") @Expose
        private ColorData bgColor;
        @SerializedName("active_text_color") @Expose
        private ColorData activeTextColor;
        @SerializedName("inactive_text_color") @Expose
        private ColorData inactiveTextColor;
        @SerializedName("indicator_color") @Expose
        private ColorData indicatorColor;

        public ColorData getBgColor() { return bgColor; }
        public ColorData getActiveTextColor() { return activeTextColor; }
        public ColorData getInactiveTextColor() { return inactiveTextColor; }
        public ColorData getIndicatorColor() { return indicatorColor; }
    }

    /** Colour of the menu's floating category button. */
    public static class FabSheetColorConfig implements Serializable {
        /**
         * The group carries just one colour, read from "bg_color" inside "fab_sheet".
         */
        @SerializedName("bg_color") @Expose
        private ColorData bgColor;

        public ColorData getBgColor() { return bgColor; }
    }

    /** Colours of the checkout bar and of the snackbar shown on it. */
    public static class CheckoutViewColorConfig implements Serializable {
        @SerializedName("bg_color") @Expose
        private ColorData bgColor;
        /**
         * Null when "checkout_view" has no "snackbar" object, even if its bg_color is present.
         */
        @SerializedName("snackbar") @Expose
        private SnackbarColorConfig snackbarColorConfig;

        public ColorData getBgColor() { return bgColor; }
        public SnackbarColorConfig getSnackbarColorConfig() { return snackbarColorConfig; }
    }

    /** Snackbar colours in the active, default and new states. */
    public static class SnackbarColorConfig implements Serializable {
        /**
         * Holds state-specific pairs (active and default) beside a plain bg_color and text_color.
         * This class does not choose among them, and each one is null on its own when its key is
         * missing.
         */
        @SerializedName("active_bg_color") @Expose
        private ColorData activeBgColor;
        @SerializedName("default_bg_color") @Expose
        private ColorData defaultBgColor;
        @SerializedName("active_text_color") @Expose
        private ColorData activeTextColor;
        @SerializedName("default_text_color") @Expose
        private ColorData defaultTextColor;
        /**
         * A plain colour pair next to the state-specific ones. It shares the key name "bg_color"
         * with other groups, but here it is read only inside "snackbar".
         */
        @SerializedName("bg_color") @Expose
        private ColorData bgColor;
        @SerializedName("text_color") @Expose
        private ColorData textColor;

        public ColorData getActiveBgColor() { return activeBgColor; }
        public ColorData getDefaultBgColor() { return defaultBgColor; }
        public ColorData getActiveTextColor() { return activeTextColor; }
        public ColorData getDefaultTextColor() { return defaultTextColor; }
        public ColorData getBgColor() { return bgColor; }
        public ColorData getTextColor() { return textColor; }
    }
}
