package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.lib.data.action.HeaderData;

import java.io.Serializable;

/**
 * Texts and buttons of the sheet shown when a saved cart holds items that are no longer on the
 * menu or are out of stock.
 */
public class UnavailableItemsBottomSheetData implements Serializable {

    @SerializedName("header") @Expose
    private HeaderData headerTitle;

    @SerializedName("title") @Expose
    private TextData title;

    @SerializedName("top_button") @Expose
    private ButtonData topButton;

    @SerializedName("bottom_button") @Expose
    private ButtonData bottomButton;

    @SerializedName("right_button") @Expose
    private ButtonData rightButton;

    public HeaderData getHeaderTitle() { return headerTitle; }
    public TextData getTitle() { return title; }
    public ButtonData getTopButton() { return topButton; }
    public ButtonData getBottomButton() { return bottomButton; }
    public ButtonData getRightButton() { return rightButton; }
}
