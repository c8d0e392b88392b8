package com.zomato.ui.android.aerobar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.text.TextData;

import java.io.Serializable;

/** What an aerobar shows in one of its tracked states. */
public class StateData implements Serializable {
    @SerializedName("right_container") @Expose
    public RightContainer rightContainer;

    /** The compound button on the right of an aerobar. */
    public static class RightContainer implements Serializable {
        @SerializedName("title") @Expose
        public TextData title;
        @SerializedName("subtitle") @Expose
        public TextData subtitle;
        @SerializedName("bg_color") @Expose
        public ColorData bgColor;
        @SerializedName("border_color") @Expose
        public ColorData borderColor;
    }
}
