package com.zomato.ui.android.aerobar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The aerobar settings sent with the aerobar API's answer: how the bar looks ([uiConfig]), what
 * each tracked state of an aerobar shows ([stateConfig]), and after how many seconds in the
 * background the live-update connection is dropped ([bgToFgThreshold]).
 */
public class ConfigData implements Serializable {
    @SerializedName("ui_config") @Expose
    public UiConfig uiConfig;
    @SerializedName("state_config") @Expose
    public List<StateConfig> stateConfig;
    @SerializedName("bg_to_fg_threshold") @Expose
    public Integer bgToFgThreshold;

    public static class UiConfig implements Serializable {
        @SerializedName("layout_config") @Expose
        public LayoutConfig layoutConfig;
    }

    public static class LayoutConfig implements Serializable {
        /** "aerobar_type_1" or "aerobar_type_2". */
        @SerializedName("snippet_type") @Expose
        public String snippetType;
    }

    /** The states one aerobar can be in. */
    public static class StateConfig implements Serializable {
        @SerializedName("aerobar_id") @Expose
        public String aerobarId;
        @SerializedName("states") @Expose
        public List<State> states;
    }

    public static class State implements Serializable {
        @SerializedName("state_name") @Expose
        public String stateName;
        @SerializedName("state_data") @Expose
        public StateData stateData;
    }
}
