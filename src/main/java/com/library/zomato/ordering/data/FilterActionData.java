/*
 * Gson fills both fields from the action's filter_info and filter_button_state keys, and there are
 * no setters. Each getter returns null when its key is absent.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.searchv14.data.SearchData;
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject;
import com.zomato.ui.atomiclib.data.action.ActionData;

/** Opens the filters: [filterInfo] holds them and [filterButtonState] names the modal to open. */
public class FilterActionData implements ActionData {

    @SerializedName("filter_info") @Expose
    private SearchData.FilterInfo filterInfo;

    /**
     * Read from its own key, apart from filterInfo.
     */
    @SerializedName("filter_button_state") @Expose
    private FilterObject.FilterButtonState filterButtonState;

    public SearchData.FilterInfo getFilterInfo() { return filterInfo; }
    public FilterObject.FilterButtonState getFilterButtonState() { return filterButtonState; }
}
