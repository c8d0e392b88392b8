/*
 * Each field is final and filled from the JSON key named in its SerializedName annotation, or from
 * the constructor, and each getter returns the stored value as it is, with no defaults or checks,
 * so any of them may be null.
 */
package com.library.zomato.ordering.menucart.gold.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.action.ActionData;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.image.ImageData;
import com.zomato.ui.atomiclib.data.text.TextData;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Action that opens the gold (membership) plan page: the sheet's texts, image and button, and the
 * params (including "postback_params") that the plan page is loaded with.
 */
public class GoldPlanPageActionData implements ActionData, Serializable {
    @SerializedName("title") @Expose
    private final TextData title;
    @SerializedName("subtitle") @Expose
    private final TextData subtitle;
    @SerializedName("image") @Expose
    private final ImageData image;
    @SerializedName("button") @Expose
    private final ButtonData button;
    /**
     * The key and value pairs the plan page is loaded with; the map is kept and handed out as the
     * same instance, so a change made through getParams is seen by every later reader.
     */
    @SerializedName("params") @Expose
    private final HashMap<String, String> params;
    @SerializedName("page_type") @Expose
    private final String pageType;

    /**
     * Stores every argument unchanged, nulls included; nothing here fills in a missing value.
     */
    public GoldPlanPageActionData(TextData title, TextData subtitle, ImageData image, ButtonData button,
                                  HashMap<String, String> params, String pageType) {
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
        this.button = button;
        this.params = params;
        this.pageType = pageType;
    }

    public TextData getTitle() { return title; }
    public TextData getSubtitle() { return subtitle; }
    public ImageData getImage() { return image; }
    public ButtonData getButton() { return button; }
    public HashMap<String, String> getParams() { return params; }
    public String getPageType() { return pageType; }
}
