package com.zomato.ui.android.aerobar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** An aerobar the app builds itself (a saved cart), as configured by the aerobar API. */
public class LocalAerobarData implements Serializable {
    @SerializedName("id") @Expose
    public String id;
    @SerializedName("type") @Expose
    public String type;
    @SerializedName("priority") @Expose
    public Integer priority;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public Integer getPriority() {
        return priority;
    }
}
