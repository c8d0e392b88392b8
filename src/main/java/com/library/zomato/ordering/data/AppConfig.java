package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The app configuration the ordering API sends (cached under "app_config"). */
public class AppConfig implements Serializable {

    /** The JSON wrapper the API puts around the configuration: {"app_config": {...}}. */
    public static class OuterContainer implements Serializable {
        @SerializedName("app_config") @Expose
        private AppConfig appConfigObject;

        public AppConfig getAppConfigObject() { return appConfigObject; }
    }
}
