package com.library.zomato.ordering.location.search.recyclerview.data;

import com.zomato.android.zcommons.recyclerview.RecyclerViewData;

/**
 * A row of the location search list. The constants are the view types of the rows the search
 * adapter draws.
 */
public abstract class LocationSearchRvData implements RecyclerViewData {
    public static final int NO_RESULT_MSG = 1;
    public static final int CURRENT_LOCATION = 2;
    public static final int CURRENT_LOCATION_V2 = 3;
    public static final int ADD_ADDRESS = 4;
    public static final int SECTION_HEADER = 5;
    public static final int LOCATION_ITEM = 6;
    public static final int LOADER = 7;
    public static final int SEE_MORE = 8;
    public static final int TOP_SNIPPET = 9;
    public static final int TOP_SNIPPET_V2 = 10;
    public static final int IMAGE_TEXT_SNIPPET_TYPE_33 = 11;
    public static final int BOTTOM_LOGO = 12;
    public static final int SEPARATOR = 13;
}
