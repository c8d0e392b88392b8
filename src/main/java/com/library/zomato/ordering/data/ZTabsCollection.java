package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/** The user's order tabs: the ordering ones, and the delivered ones not rated yet. */
public class ZTabsCollection implements Serializable {

    @SerializedName("tabs") @Expose
    private ArrayList<TabContainer> orderingTabContainers;

    @SerializedName("unrated_tabs") @Expose
    private ArrayList<TabContainer> unratedTabContainers;

    public ArrayList<TabContainer> getOrderingTabContainers() { return orderingTabContainers; }
    public void setOrderingTabContainers(ArrayList<TabContainer> orderingTabContainers) { this.orderingTabContainers = orderingTabContainers; }
    public ArrayList<TabContainer> getUnratedTabContainers() { return unratedTabContainers; }
    public void setUnratedTabContainers(ArrayList<TabContainer> unratedTabContainers) { this.unratedTabContainers = unratedTabContainers; }

    /** The JSON wrapper the API puts around each tab: {"tab": {...}}. */
    public static class TabContainer implements Serializable {
        @SerializedName("tab") @Expose
        private ZTab tab;

        public ZTab getTab() { return tab; }
    }

    /** The JSON wrapper of the collection: {"response": {...}}. */
    public static class Response implements Serializable {
        @SerializedName("response") @Expose
        private ZTabsCollection tabsCollection;

        public ZTabsCollection getTabsCollection() { return tabsCollection; }
    }
}
