package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The status of an order tab while it is polled (cached under "ordering_tab_status"). */
public class TabPollingResponse implements Serializable {

    /** The JSON wrapper of the status: {"response": {...}}. */
    public static class Container implements Serializable {
        @SerializedName("response") @Expose
        private TabPollingResponse pollingResponse;

        public TabPollingResponse getPollingResponse() { return pollingResponse; }
    }
}
