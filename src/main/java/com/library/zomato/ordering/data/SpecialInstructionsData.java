package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The cart's cooking-instructions box as the server configures it: the hint shown in the empty
 * box, and the identifier of the cart section that holds the per-item instructions.
 */
public class SpecialInstructionsData implements Serializable {
    @SerializedName("placeholder_text")
    @Expose
    private String placeholderText;

    @SerializedName("item_level_instructions_identifier")
    @Expose
    private String itemLevelInstructionsIdentifier;

    /** The title of the instructions popup. */
    @SerializedName("popup_title")
    @Expose
    private String popupTitle;

    /** The help line under the instructions box. */
    @SerializedName("help_text")
    @Expose
    private String helpText;

    /** The longest instruction the box takes, in characters. */
    @SerializedName("max_text_length")
    @Expose
    private int maxTextLength;

    public String getPopupTitle() {
        return popupTitle;
    }

    public String getHelpText() {
        return helpText;
    }

    public int getMaxTextLength() {
        return maxTextLength;
    }

    public String getPlaceholderText() {
        return placeholderText;
    }

    public String getItemLevelInstructionsIdentifier() {
        return itemLevelInstructionsIdentifier;
    }
}
