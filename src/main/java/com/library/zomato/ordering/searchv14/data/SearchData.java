package com.library.zomato.ordering.searchv14.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject;

import java.io.Serializable;
import java.util.ArrayList;

/** Filter and search state shared by the search pages. */
public class SearchData implements Serializable {

    /** The filters of a page: the pill rail and the full filter sheet. */
    public static class FilterInfo implements Serializable {
        @SerializedName("id") @Expose
        private String id;

        @SerializedName("filter_dialog_object") @Expose
        private FilterDialogObject filterDialogObject;

        @SerializedName("rail_filters") @Expose
        private ArrayList<FilterObject.FilterItem> railFilters;

        @SerializedName("rail_filter_color_config") @Expose
        private FilterObject.RailFilterColorConfig railFilterColorConfig;

        @SerializedName("should_center_align") @Expose
        private Boolean shouldCenterAlign;

        /** True when a rail change reloads only the rows below the rail, keeping the rail row. */
        @SerializedName("reload_data_below_filter_rail") @Expose
        private Boolean reloadDataBelowFilterRail;

        public String getId() { return id; }
        public FilterDialogObject getFilterDialogObject() { return filterDialogObject; }
        public ArrayList<FilterObject.FilterItem> getRailFilters() { return railFilters; }
        public FilterObject.RailFilterColorConfig getRailFilterColorConfig() { return railFilterColorConfig; }
        public Boolean getShouldCenterAlign() { return shouldCenterAlign; }
        public Boolean getReloadDataBelowFilterRail() { return reloadDataBelowFilterRail; }
    }

    /** The filter sheet: its containers and the buttons that open it or sit at the rail's ends. */
    public static class FilterDialogObject implements Serializable {
        @SerializedName("filter_button_state") @Expose
        private FilterObject.FilterButtonState filterButtonState;

        @SerializedName("filter_containers") @Expose
        private ArrayList<FilterObject.FilterContainer> filterContainerList;

        @SerializedName("leading_filter_button_state") @Expose
        private FilterObject.FilterButtonState leadingFilterButtonState;

        @SerializedName("trailing_filter_button_state") @Expose
        private FilterObject.FilterButtonState trailingFilterButtonState;

        public FilterObject.FilterButtonState getFilterButtonState() { return filterButtonState; }
        public ArrayList<FilterObject.FilterContainer> getFilterContainerList() { return filterContainerList; }
        public FilterObject.FilterButtonState getLeadingFilterButtonState() { return leadingFilterButtonState; }
        public FilterObject.FilterButtonState getTrailingFilterButtonState() { return trailingFilterButtonState; }
    }

    /** The search settings of a filter container. */
    public static class SearchItem implements Serializable {
    }

    /** The part of the filter state handed from one search page to the next. */
    public static class StrippedFilterInfo implements Serializable {
        /** The rail filters the user had applied on the page that opened the next one. */
        @SerializedName("applied_filters") @Expose
        private ArrayList<FilterObject.FilterItem> appliedFilters;

        public StrippedFilterInfo() {
        }

        public StrippedFilterInfo(ArrayList<FilterObject.FilterItem> appliedFilters) {
            this.appliedFilters = appliedFilters;
        }

        public ArrayList<FilterObject.FilterItem> getAppliedFilters() { return appliedFilters; }
    }
}
