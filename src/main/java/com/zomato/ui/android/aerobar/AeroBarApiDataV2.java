package com.zomato.ui.android.aerobar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A group of aerobars in the aerobar API's answer; at most [maxToShow] of them are shown. */
public class AeroBarApiDataV2 implements Serializable {
    @SerializedName("items") @Expose
    public List<AerobarItem> aerobarItems;
    @SerializedName("max_to_show") @Expose
    public Integer maxToShow;

    /** What a tap on an aerobar's action does to the aerobar. */
    public static class CTAFlagData implements Serializable {
        /** Whether the aerobar stays after a tap (until its tap limit is reached). */
        @SerializedName("persist_on_tap") @Expose
        public Boolean persistOnTap;
        /** Whether the aerobar stays however often it was tapped. */
        @SerializedName("ignore_max_count") @Expose
        public Boolean ignoreMaxCount;

        public Boolean getPersistOnTap() {
            return persistOnTap;
        }

        public Boolean getIgnoreMaxCount() {
            return ignoreMaxCount;
        }
    }
}
