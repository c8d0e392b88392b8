package com.zomato.ui.android.nitro.item_nitrotextview;

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

/** A text row of a list: the text, its text style ([nitroTextViewType]) and colour (0 for the default). */
public class NitroTextViewRvData extends CustomRecyclerViewData {
    private String text;
    private int nitroTextViewType;
    private int textViewColor;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getNitroTextViewType() {
        return nitroTextViewType;
    }

    public void setNitroTextViewType(int nitroTextViewType) {
        this.nitroTextViewType = nitroTextViewType;
    }

    public int getTextViewColor() {
        return textViewColor;
    }

    public void setTextViewColor(int textViewColor) {
        this.textViewColor = textViewColor;
    }

    public void setType(int type) {
        this.type = type;
    }
}
