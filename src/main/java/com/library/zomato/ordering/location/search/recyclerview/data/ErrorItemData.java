package com.library.zomato.ordering.location.search.recyclerview.data;

/** The row shown when a search finds nothing or fails; [query] is the text it shows. */
public class ErrorItemData extends LocationSearchRvData {
    private boolean showErrorState;
    private String query;

    @Override
    public int getType() { return NO_RESULT_MSG; }

    public boolean getShowErrorState() { return showErrorState; }
    public void setShowErrorState(boolean showErrorState) { this.showErrorState = showErrorState; }

    public String getQuery() { return query; }
    public void setQuery(String query) { this.query = query; }
}
