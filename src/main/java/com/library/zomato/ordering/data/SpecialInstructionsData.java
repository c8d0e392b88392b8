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

    public String getPlaceholderText() {
        return placeholderText;
    }

    public String getItemLevelInstructionsIdentifier() {
        return itemLevelInstructionsIdentifier;
    }
}
